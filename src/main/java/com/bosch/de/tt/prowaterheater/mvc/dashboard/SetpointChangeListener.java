/*
 * Handles the reply to one setpoint write, holding the dashboard controller and the requested
 * value. On success, the model's setpoint measure takes the requested value and the change is
 * reported through fabricManager. On error, a locked setpoint raises a dialog, while any other
 * error restores the model's stored setpoint when no live pending task exists. Both paths end by
 * resuming the controller's setpoint scheduler.
 */
package com.bosch.de.tt.prowaterheater.mvc.dashboard;

import handlers.LockedSetpointHandler;

import com.bosch.common.listeners.SetListener;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.ProWaterErrorType;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;

import app.dialogs.ShowAlertDialog;

public final class SetpointChangeListener implements SetListener {
   public final DashboardController controller;
   public final float setpoint;

   public SetpointChangeListener(DashboardController controller, float setpoint) {
      this.controller = controller;
      this.setpoint = setpoint;
   }

   @Override
   public final void onError(String errorRawData) {
      ProWaterError error = ProWaterError.parseError(errorRawData);
      // The locked case never calls applySetpoint, whatever the state of the pending setpoint
      // task.
      if (ProWaterErrorType.ERROR_RESPONSE_SETPOINT_LOCKED.equals(error.getErrorType())) {
         // Show the locked setpoint dialog only once
         if (!controller.ready) {
            controller.ready = true;
            String title = controller.getString(R.string.dialog_title_locked_setpoint);
            String message = controller.getString(R.string.dialog_message_locked_setpoint);
            LockedSetpointHandler listener = new LockedSetpointHandler(controller);
            // runOnUiThread runs the dialog task at once when already on the UI thread and queues
            // it otherwise.
            controller.runOnUiThread(new ShowAlertDialog(controller, title, message, listener));
         }
      } else if (controller.pendingSetpointTask == null || controller.pendingSetpointTask.isExpired()) {
         // The model's setpoint is passed, not this.setpoint, because only onSuccess copies the
         // requested value into the model.
         DashboardController.applySetpoint(controller, controller.model.getSetPointTemperature());
      }

      controller.resumeSetpointScheduler();
   }

   @Override
   public final void onSuccess() {
      Measure setpoint = controller.model.getSetPointTemperature();
      // With no setpoint measure in the model, nothing is stored or reported, yet the scheduler is
      // still resumed below.
      if (setpoint != null) {
         setpoint.setValue(this.setpoint);
         controller.model.setSetPointTemperature(setpoint);
         controller.fabricManager
            .sendTemperatureChanged(String.valueOf(setpoint.getValue()), controller.systemUnits.getTemperatureUnit());
      }

      controller.resumeSetpointScheduler();
   }
}
