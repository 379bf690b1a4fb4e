/*
 * Shows the dashboard error indicator on the controller's fragment, doing nothing when the
 * fragment or the model is null. Its click handler acts only for active failures: it sends an
 * event and opens the error list with a bundle flag marking the active-failure origin.
 */
package com.bosch.de.tt.prowaterheater.mvc.dashboard;

import android.os.Bundle;
import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.errorlist.ErrorListController;

public final class ShowErrorRunnable implements Runnable {
   public final Boolean activeFailure;
   public final DashboardController controller;

   public ShowErrorRunnable(DashboardController controller, Boolean activeFailure) {
      this.controller = controller;
      this.activeFailure = activeFailure;
   }

   @Override
   public final void run() {
      if (controller.dashboardFragment != null && controller.model != null) {
         controller.dashboardFragment.showError(activeFailure, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // activeFailure is unboxed here, so a null value throws when the indicator is
               // clicked.
               if (activeFailure) {
                  controller.fabricManager.sendActiveFailureButtonPressedEvent();
                  Bundle bundle = new Bundle();
                  bundle.putBoolean("bundle_key_error_from_active_failure", true);
                  controller.goToIntent(ErrorListController.class, bundle);
               }
            }
         });
      }
   }
}
