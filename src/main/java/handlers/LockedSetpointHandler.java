package handlers;

import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;

import app.dialogs.ConfirmListener;

/**
 * Confirms the locked-setpoint dialog: the appliance kept its setpoint, so the dashboard goes
 * back to the model's value.
 */
public final class LockedSetpointHandler implements ConfirmListener {
   public final DashboardController controller;

   public LockedSetpointHandler(DashboardController controller) {
      this.controller = controller;
   }

   @Override
   public final void onConfirm() {
      DashboardController.applySetpoint(controller, controller.model.getSetPointTemperature());
   }
}
