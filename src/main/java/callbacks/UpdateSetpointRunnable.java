package callbacks;

import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;

/**
 * Shows the model's setpoint on the dashboard once a polled setpoint has been applied.
 */
public final class UpdateSetpointRunnable implements Runnable {
   public final DashboardController controller;

   public UpdateSetpointRunnable(DashboardController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      controller.updateSetpointLayout();
   }
}
