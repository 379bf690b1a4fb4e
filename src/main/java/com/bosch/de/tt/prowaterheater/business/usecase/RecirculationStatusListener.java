/*
 * Setpoint chain step that forwards the recirculation-on-demand status and then requests
 * ionization through IonizationStatusListener.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import android.util.Log;

import com.bosch.common.listeners.BooleanListener;

public final class RecirculationStatusListener implements BooleanListener
{
    public final UseCaseGetSetpointInformation useCase;

    public RecirculationStatusListener(UseCaseGetSetpointInformation getSetpointInformation) {
        this.useCase = getSetpointInformation;
    }

    @Override
    public final void onError(String error) {
        Log.e("UseCaseGetSetpointInformation", "onError called " + error);
        // The error is only logged, and the chain continues so later values still arrive.
        this.useCase.facade.requestIonizationStatus(new IonizationStatusListener(this.useCase));
    }

    @Override
    public final void onSuccess(Boolean status) {
        // Unlike the bathroom controller step, the status is forwarded even when null.
        this.useCase.listener.onRecirculationOnDemandStatus(status);
        this.useCase.facade.requestIonizationStatus(new IonizationStatusListener(this.useCase));
    }
}
