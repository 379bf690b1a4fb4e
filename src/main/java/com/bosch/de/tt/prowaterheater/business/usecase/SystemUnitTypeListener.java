/*
 * Step of the system-information chain that records the unit system and its temperature unit text
 * in systemUnits, then requests the maximum setpoint, whose listener reads the unit type back to
 * pick limits.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.IntListener;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;

public final class SystemUnitTypeListener
implements IntListener {
    public final UseCaseGetSystemInformation useCase;

    public SystemUnitTypeListener(UseCaseGetSystemInformation useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onSuccess(int unitTypeId) {
        String temperatureUnit;
        // The id is an index into the enum constants, and an out-of-range id throws that nothing
        // here catches; any type other than imperial gets the Celsius text.
        UnitType unitType = UnitType.values()[unitTypeId];
        if (unitType == UnitType.IMPERIAL) {
            temperatureUnit = "\u00baF";
        } else {
            temperatureUnit = "\u00baC";
        }
        this.useCase.systemUnits.setUnitType(unitType);
        this.useCase.systemUnits.setTemperatureUnit(temperatureUnit);
        synchronized (this.useCase) {
            this.useCase.facade.requestMaxSetPoint(new MaxSetPointListener(this.useCase));
        }
    }

    @Override
    public void onError(String errorText) {
        this.useCase.listener.onUseCaseError(ProWaterError.parseError(errorText));
    }
}
