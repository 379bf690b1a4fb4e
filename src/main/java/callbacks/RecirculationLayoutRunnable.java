package callbacks;

import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;

/**
 * Applies a recirculation-on-demand state: stores it, redraws the action bar icon and, when the
 * state changed, the operation-mode layout.
 */
public final class RecirculationLayoutRunnable implements Runnable {
   public final DashboardController controller;
   public final boolean active;

   public RecirculationLayoutRunnable(DashboardController controller, boolean active) {
      this.controller = controller;
      this.active = active;
   }

   @Override
   public final void run() {
      boolean changed = controller.systemInfo.isRecirculationOnDemandActive() != active;
      controller.systemInfo.setRecirculationOnDemandActive(active);
      controller.invalidateOptionsMenu();
      if (changed && controller.fragmentCreated) {
         controller.refreshOperationMode();
      }
   }
}
