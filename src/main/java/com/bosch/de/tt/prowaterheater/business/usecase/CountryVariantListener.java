/*
 * Third step of the system-information chain: stores the reported country variant number in
 * systemInfo, which the max setpoint step later uses, and then requests the appliance type.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.IntListener;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;

public final class CountryVariantListener
implements IntListener {
    public final UseCaseGetSystemInformation useCase;

    public CountryVariantListener(UseCaseGetSystemInformation useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onSuccess(int countryVariant) {
        // If storing or requesting throws, the exception becomes a use case error and no further
        // request is made from here.
        try {
            this.useCase.systemInfo.setCountryVariant(countryVariant);
            synchronized (this.useCase) {
                this.useCase.facade.requestApplianceType(new ApplianceTypeListener(this.useCase));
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
