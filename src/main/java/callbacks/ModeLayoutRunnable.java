package callbacks;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;

/**
 * Switches the dashboard between its operation-mode layouts: 1 is normal use, where the wheel and
 * the mode buttons work; 2 (invalid setpoint), 3 (recirculation running), 4 (ionization) and 5
 * (bathroom controller) cover them with a message instead.
 */
public final class ModeLayoutRunnable implements Runnable {
   public final DashboardController controller;
   public final int mode;

   public ModeLayoutRunnable(DashboardController controller, int mode) {
      this.controller = controller;
      this.mode = mode;
   }

   @Override
   public final void run() {
      // Before the fragment has its views, onFragmentCreated applies the mode instead.
      if (!controller.fragmentCreated) {
         return;
      }
      switch (mode) {
         case 2:
            controller.dashboardFragment.showMessageOverlay(controller.getString(R.string.dashboard_message_invalid_setpoint));
            break;
         case 3:
            controller.dashboardFragment.showMessageOverlay(controller.getString(R.string.dashboard_message_recirculation));
            break;
         case 4:
            controller.dashboardFragment.showMessageOverlay(controller.getString(R.string.dashboard_message_ionization));
            break;
         case 5:
            controller.dashboardFragment.showMessageOverlay(controller.getString(R.string.dashboard_message_bathroom_controller));
            break;
         default:
            controller.dashboardFragment.hideMessageOverlay();
            break;
      }
   }
}
