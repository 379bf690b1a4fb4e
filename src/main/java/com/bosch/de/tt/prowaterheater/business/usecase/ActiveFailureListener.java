/*
 * Step of the setpoint chain that forwards the active failure and then requests the bathroom
 * controller state, so the chain reaches BathroomControllerListener on success and on error alike.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.StringListener;

public final class ActiveFailureListener implements StringListener
{
    public final UseCaseGetSetpointInformation useCase;

    public ActiveFailureListener(UseCaseGetSetpointInformation getSetpointInformation) {
        this.useCase = getSetpointInformation;
    }

    @Override
    public final void onError(String error) {
        // The error is dropped; the next request runs while holding the use case's monitor, as in
        // onSuccess.
        synchronized (this.useCase) {
            this.useCase.facade.requestBathroomControllerState(new
                    BathroomControllerListener(this.useCase));
        }
    }

    @Override
    public final void onSuccess(String activeFailure) {
        // A reply of "00" is forwarded as null, any other string unchanged.
        useCase.listener.onActiveFailureReady("00".equals(activeFailure) ? null : activeFailure);
        synchronized (this.useCase) {
            this.useCase.facade.requestBathroomControllerState(new
                    BathroomControllerListener(this.useCase));
        }
    }
}
