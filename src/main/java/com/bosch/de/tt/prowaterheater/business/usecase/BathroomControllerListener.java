/*
 * Step of the setpoint chain that forwards the bathroom controller state and then requests the
 * maximum setpoint, which MaximumSetpointListener handles.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.BooleanListener;

/**
 * On error the bathroom controller state is skipped and the maximum setpoint is still requested.
 */
public final class BathroomControllerListener implements BooleanListener
{
    public final UseCaseGetSetpointInformation useCase;

    public BathroomControllerListener(UseCaseGetSetpointInformation getSetpointInformation) {
        this.useCase = getSetpointInformation;
    }

    @Override
    public final void onError(String error) {
        useCase.facade.requestMaxSetPoint(new MaximumSetpointListener(useCase));
    }

    @Override
    public final void onSuccess(Boolean state) {
        // A null state is not forwarded, but the chain still moves on to the maximum setpoint.
        if (state != null)
            useCase.listener.onBathroomControllerReady(state);
        useCase.facade.requestMaxSetPoint(new MaximumSetpointListener(useCase));
    }
}
