package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.BooleanListener;

/**
 * Ionization step of the setpoint chain. On error the ionization status is skipped and the chain
 * continues with the later steps.
 */
public final class IonizationStatusListener implements BooleanListener
{
    public final UseCaseGetSetpointInformation useCase;

    public IonizationStatusListener(UseCaseGetSetpointInformation getSetpointInformation) {
        this.useCase = getSetpointInformation;
    }

    @Override
    public final void onError(String error) {
        this.useCase.facade.requestActiveFailure(new ActiveFailureListener(this.useCase));
    }

    @Override
    public final void onSuccess(Boolean status) {
        this.useCase.listener.onIonizationReady(status);
        this.useCase.facade.requestActiveFailure(new ActiveFailureListener(this.useCase));
    }
}
