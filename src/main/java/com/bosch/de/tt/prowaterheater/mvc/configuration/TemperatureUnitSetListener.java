/*
 * Applies a temperature unit locally after the appliance accepted it: the unit's text goes into
 * the repository's system units, then a TemperatureUnitTextUpdater is posted to the controller's
 * UI thread. The controller is reached back through the dialog and click listeners.
 */
package com.bosch.de.tt.prowaterheater.mvc.configuration;

import com.bosch.common.listeners.SetListener;
import com.bosch.common.models.TemperatureUnit;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;

public final class TemperatureUnitSetListener implements SetListener {

    public final TemperatureDialogClickListener dialogClickListener;
    public final int unitValue;

    public TemperatureUnitSetListener(final TemperatureDialogClickListener dialogClickListener, final int unitvalue) {
        this.dialogClickListener = dialogClickListener;
        unitValue = unitvalue;
    }

    @Override
    public final void onSuccess() {
        // The text form is stored, and TemperatureUnitClickListener later strips and parses it, so
        // this text must stay parseable as a unit name.
        RepositoryProWater.getInst().getSystemUnits().setTemperatureUnit(
                TemperatureUnit.valueOfInt(unitValue).getTempUnitText());
        dialogClickListener.unitClickListener.controller.runOnUiThread(new TemperatureUnitTextUpdater(this));

    }

    /**
     * On error nothing changes: the repository and the label keep the previous unit.
     */
    @Override
    public final void onError(final String error) {
    }

}
