/*
 * Handles the setpoint reply: a value inside the system's temperature limits is reported and
 * starts the recirculation, ionization, active failure, bathroom controller and maximum setpoint
 * requests, while an out-of-range value leads to a unit type check.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import android.util.Log;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;

public final class SetpointMeasureListener implements MeasureListener
{
    public final UseCaseGetSetpointInformation useCase;

    public SetpointMeasureListener(UseCaseGetSetpointInformation getSetpointInformation) {
        this.useCase = getSetpointInformation;
    }

    @Override
    public final void onError(String error) {
        Log.e("UseCaseGetSetpointInformation", "onError called " + error);
        useCase.listener.onUseCaseError(ProWaterError.parseError(error));
    }

    @Override
    public final void onSuccess(Measure setPoint) {
        // Both limits are inclusive, so with limits 35 and 60 a setpoint of 60 is reported and 61
        // leads to the unit type check.
        boolean done = useCase.systemUnits.getMinTemperature() <= setPoint.getValue() &&
                setPoint.getValue() <= useCase.systemUnits.getMaxTemperature();
        if (done) {
            useCase.listener.onSetpointReady(setPoint);
            useCase.facade.requestRecirculationOnDemandStatus(new RecirculationStatusListener(useCase));
        } else {
            // Out-of-range setpoints are never forwarded, and the rest of the chain is not
            // requested on this path.
            useCase.facade.requestApplianceUnitType(new UnitTypeListener(useCase));
        }
    }
}
