/*
 * Handles an out-of-range setpoint by comparing the appliance's unit type with the system's; in
 * either case the chain stops here.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.IntListener;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;

public final class UnitTypeListener implements IntListener
{
    public final UseCaseGetSetpointInformation useCase;

    public UnitTypeListener(UseCaseGetSetpointInformation getSetpointInformation) {
        this.useCase = getSetpointInformation;
    }

    @Override
    public final void onError(String error) {
        useCase.listener.onUseCaseError(ProWaterError.parseError(error));
    }

    @Override
    public final void onSuccess(int unitType) {
        UnitType unitTypeEnum = UnitType.METRIC;
        // Only the METRIC unit code counts as metric, and any other integer is treated as
        // IMPERIAL.
        if (unitTypeEnum.getUnit() != unitType) {
            unitTypeEnum = UnitType.IMPERIAL;
        }
        // Differing units trigger onChangedUnitType; matching units mean the setpoint lies outside
        // the limits in the same units, which is reported as an "Invalid Setpoint" error.
        if (!useCase.systemUnits.getUnitType().equals(unitTypeEnum))
            useCase.listener.onChangedUnitType();
        else
            useCase.listener.onUseCaseError(ProWaterError.parseError("Invalid Setpoint"));
    }
}
