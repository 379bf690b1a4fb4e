/*
 * Adds the received string under key "SW-D" to the use case's applianceInformation map and reports
 * the whole map to the listener.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.StringListener;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;

public final class SoftwareVersionListener implements StringListener
{
    public final UseCaseGetApplianceInformation useCase;

    public SoftwareVersionListener(UseCaseGetApplianceInformation getApplianceInformation) {
        this.useCase = getApplianceInformation;
    }

    @Override
    public final void onError(String error) {

        // When earlier steps have already stored values, a failure here still reports that partial
        // map; only an empty map turns the error into a use case error.
        if (!useCase.applianceInformation.isEmpty())
        {
            useCase.listener.onInformationReady(useCase.applianceInformation);
            return;
        }
        else
        {
            useCase.listener.onUseCaseError(ProWaterError.parseError(error));
        }

    }

    @Override
    public final void onSuccess(String hardwareDiagIndex) {
        useCase.applianceInformation.put("SW-D", hardwareDiagIndex);
        useCase.listener.onInformationReady(useCase.applianceInformation);
    }
}
