/*
 * Receives the setpoint picker's outcome for SettingsController. Every callback clears the
 * controller's dialogShowing flag. A selected value becomes the new customSetpoint, is saved in
 * shared preferences and is shown with the temperature unit.
 */
package com.bosch.de.tt.prowaterheater.mvc.settings;

import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

public final class SetpointDialogListener extends SettingsController.SetpointDialogAdapter {
  public final SetpointClickListener clickListener;

  public SetpointDialogListener(SetpointClickListener clickListener) {
    // The qualified super call supplies the controller as outer instance of the inner
    // SetpointDialogAdapter.
    clickListener.controller.super();
    this.clickListener = clickListener;
  }

  @Override
  public final void onConfirm2() {
    clickListener.controller.dialogShowing = false;
  }

  @Override
  public final void onValueSelected(int selectedValue) {
    clickListener.controller.dialogShowing = false;
    clickListener.controller.customSetpoint =
         String.valueOf(selectedValue);
    SharedPrefsUtils.storeCustomTemperaruteSetpoint(clickListener.controller.getApplicationContext(),
            selectedValue);
    // The value and unit are concatenated; for example, 55 with unit "°C" displays "55°C".
    clickListener.controller.customSetpointValue.setText(
        selectedValue + clickListener.controller.systemUnits.getTemperatureUnit());
  }

  @Override
  public final void onConfirm() {
    clickListener.controller.dialogShowing = false;
  }
}
