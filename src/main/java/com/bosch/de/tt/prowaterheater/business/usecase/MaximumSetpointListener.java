/*
 * Last step of the setpoint chain: it converts the appliance's maximum setpoint into the system's
 * unit type and reports it, or ends the chain with a use case error.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import android.util.Log;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;

public final class MaximumSetpointListener implements MeasureListener
{
    public final UseCaseGetSetpointInformation useCase;

    public MaximumSetpointListener(UseCaseGetSetpointInformation getSetpointInformation) {
        this.useCase = getSetpointInformation;
    }

    @Override
    public final void onError(String error) {
        Log.e("UseCaseGetSetpointInformation", "onError called " + error);
        useCase.listener.onUseCaseError(ProWaterError.parseError(error));
    }

    @Override
    public final void onSuccess(Measure maxsetPoint) {
        // The maximum is always reported in the unit type of useCase.systemUnits, whatever unit
        // the appliance used.
        Measure setPoint = maxsetPoint.convertTo(useCase.systemUnits.getUnitType());
        useCase.listener.onMaximumSetpointReady(setPoint);
    }
}
