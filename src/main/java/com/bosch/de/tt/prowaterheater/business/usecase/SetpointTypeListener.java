/*
 * Step of the system-information chain that stores the raw setpoint type number in systemInfo,
 * where the max setpoint step compares it with the locked type, and then requests the appliance
 * unit type.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.IntListener;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;

public final class SetpointTypeListener
implements IntListener {
    public final UseCaseGetSystemInformation useCase;

    public SetpointTypeListener(UseCaseGetSystemInformation useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onSuccess(int setpointType) {
        // An exception from storing or requesting is reported as a use case error and stops the
        // chain here.
        try {
            this.useCase.systemInfo.setSetpointType(setpointType);
            synchronized (this.useCase) {
                this.useCase.facade.requestApplianceUnitType(new SystemUnitTypeListener(this.useCase));
            }
        }
        catch (Exception e) {
            this.useCase.listener.onUseCaseError(ProWaterError.parseError(e));
        }
    }

    @Override
    public void onError(String errorText) {
        this.useCase.listener.onUseCaseError(ProWaterError.parseError(errorText));
    }
}
