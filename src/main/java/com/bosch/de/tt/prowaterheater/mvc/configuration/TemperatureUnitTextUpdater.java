/*
 * Runs on the UI thread to show the newly set unit in the configuration screen's temperature
 * label.
 */
package com.bosch.de.tt.prowaterheater.mvc.configuration;

import com.bosch.common.models.TemperatureUnit;

public final class TemperatureUnitTextUpdater implements Runnable {

    public final TemperatureUnitSetListener setListener;

    public TemperatureUnitTextUpdater(final TemperatureUnitSetListener setListener) {
        this.setListener = setListener;
    }

    @Override
    public final void run() {
        // The text is rebuilt from unitValue rather than read back from the repository, giving the
        // same value that was just stored.
        setListener.dialogClickListener.unitClickListener.controller.temperatureUnitsValue
                .setText(TemperatureUnit.valueOfInt(setListener.unitValue).getTempUnitText());
    }
}
