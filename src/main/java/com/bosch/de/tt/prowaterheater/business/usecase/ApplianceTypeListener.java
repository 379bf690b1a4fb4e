/*
 * Fourth step of the system-information chain: maps the appliance type string to a model value,
 * stores it in the shared systemInfo, then asks the facade for the setpoint type, handing the same
 * use case to the next listener.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.StringListener;
import com.bosch.common.models.ApplianceType;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;

public final class ApplianceTypeListener
implements StringListener {
    public final UseCaseGetSystemInformation useCase;

    public ApplianceTypeListener(UseCaseGetSystemInformation useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onSuccess(String type) {
        // Any string other than the commercial text, compared without case and including null,
        // falls back to residential.
        ApplianceType applianceType = ApplianceType.RESIDENTIAL;
        if (ApplianceType.COMMERCIAL.getText().equalsIgnoreCase(type)) {
            applianceType = ApplianceType.COMMERCIAL;
        }
        this.useCase.systemInfo.setApplianceType(applianceType);
        synchronized (this.useCase) {
            this.useCase.facade.requestSetpointType(new SetpointTypeListener(this.useCase));
        }
    }

    @Override
    public void onError(String errorText) {
        this.useCase.listener.onUseCaseError(ProWaterError.parseError(errorText));
    }
}
