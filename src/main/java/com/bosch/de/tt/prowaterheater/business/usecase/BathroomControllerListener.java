package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.BooleanListener;

/**
 * On error the chain stops before the maximum setpoint is requested.
 */
public final class BathroomControllerListener implements BooleanListener
{
    public final UseCaseGetSetpointInformation useCase;

    public BathroomControllerListener(UseCaseGetSetpointInformation getSetpointInformation) {
        this.useCase = getSetpointInformation;
    }

    @Override
    public final void onError(String error) {}

    @Override
    public final void onSuccess(Boolean state) {
        // A null state is not reported, but the maximum setpoint is still requested.
        if (state != null)
            useCase.listener.onBathroomControllerReady(state);
        useCase.facade.requestMaxSetPoint(new MaximumSetpointListener(useCase));
    }
}
