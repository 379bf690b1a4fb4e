/*
 * Opens the temperature unit chooser when the row is tapped, with the stored unit preselected; OK
 * is handed to TemperatureDialogClickListener.
 */
package com.bosch.de.tt.prowaterheater.mvc.configuration;

import android.app.AlertDialog;
import android.view.View;

import com.bosch.common.models.TemperatureUnit;
import com.bosch.de.tt.prowaterheater.R;

public final class TemperatureUnitClickListener implements View.OnClickListener {

    public final ConfigurationController controller;

    public TemperatureUnitClickListener(final ConfigurationController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View v) {
      // The stored text carries a "º" sign, which is stripped so the rest matches an enum constant
      // name, e.g. "ºX" becomes "X"; getTempUnit then gives the list index to check.
      int selectedValue =
          TemperatureUnit.valueOf(controller.systemUnits.getTemperatureUnit().replace("º", "")).getTempUnit();
      // A null item listener means tapping a choice only checks it; nothing is sent until OK is
      // pressed.
      new AlertDialog.Builder(controller).setTitle(R.string.configuration_menu_temperature_dialog_title)
          .setSingleChoiceItems(R.array.temperature_units, selectedValue, null)
          .setPositiveButton(R.string.ok, new TemperatureDialogClickListener(this)).show();
    }
}
