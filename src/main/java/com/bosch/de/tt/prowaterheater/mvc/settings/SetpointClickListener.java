/*
 * Opens the temperature picker for the custom setpoint when no other settings dialog is showing.
 * The minimum, maximum and step come from the controller's system units, and the initial value
 * comes from controller.customSetpoint. SetpointDialogListener receives the outcome and clears the
 * shared dialogShowing flag.
 */
package com.bosch.de.tt.prowaterheater.mvc.settings;

import android.view.View;

import app.dialogs.PickerLauncher;

import app.dialogs.Constants;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.util.ConfigurationUtils;

public final class SetpointClickListener implements View.OnClickListener {
  public final SettingsController controller;

  public SetpointClickListener(SettingsController controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(final View view) {
    // The flag is set before the picker is launched, so repeated taps cannot stack dialogs.
    if (!controller.dialogShowing) {
      controller.dialogShowing = true;
      String title = controller.getString(R.string.settings_dialog_temperature_title);
      // The casts truncate fractional values, so a limit of 60.5 becomes 60.
      int minTemp = (int) controller.systemUnits.getMinTemperature();
      int maxTemp =
          (int) controller.systemUnits.getMaxTemperature();
      int stepCounter = ConfigurationUtils.getSetPointStepCounter(controller.systemUnits);
      int userSelectedTemp =
          Integer.parseInt(controller.customSetpoint);
      String temperatureUnit = controller.systemUnits.getTemperatureUnit();
      SettingsController.SetpointDialogAdapter listener = new SetpointDialogListener(this);
      int dialogTheme = Constants.DIALOG_THEME;
      // The picker is launched through runOnUiThread with the controller as host.
      controller.runOnUiThread(new PickerLauncher(maxTemp, minTemp, stepCounter, userSelectedTemp, controller, listener, title, temperatureUnit));
    }
  }
}
