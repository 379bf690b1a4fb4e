package callbacks;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.SetUseCaseListener;
import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;

/**
 * Result of switching recirculation on demand on. Polling resumes either way; a refused request
 * turns the state shown back off.
 */
public final class RecirculationResultListener implements SetUseCaseListener {
   public final DashboardController controller;

   public RecirculationResultListener(DashboardController controller) {
      this.controller = controller;
   }

   @Override
   public final void onSetUseCaseSuccess() {
      controller.resumeSetpointScheduler();
   }

   @Override
   public final void onUseCaseError(ProWaterError error) {
      controller.runOnUiThread(new RecirculationLayoutRunnable(controller, false));
      controller.resumeSetpointScheduler();
   }
}
