/*
 * Step of the system-information chain that converts the numeric gas type to a model value, stores
 * it in systemInfo and requests the country variant next.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.IntListener;
import com.bosch.common.models.GasType;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;

public final class GasTypeListener
implements IntListener {
    public final UseCaseGetSystemInformation useCase;

    public GasTypeListener(UseCaseGetSystemInformation useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onSuccess(int gastype) {
        // The conversion sits inside the try, so an exception from it, from storing or from the
        // request goes to the use case listener instead of the next step.
        try {
            this.useCase.systemInfo.setGasType(GasType.getGasType(gastype));
            synchronized (this.useCase) {
                this.useCase.facade.requestCountryVariant(new CountryVariantListener(this.useCase));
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
