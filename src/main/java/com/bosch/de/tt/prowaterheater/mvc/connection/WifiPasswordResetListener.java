/*
 * Handles the results of the Wi-Fi password reset flow by moving the controller to a numbered step
 * through runOnUiThread. Success goes to step 2, and errors show the login error.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseLoginWifiConnection;

public final class WifiPasswordResetListener implements UseCaseLoginWifiConnection.WifiConnectionListener {
    public final WifiConnectionController controller;

    public WifiPasswordResetListener(WifiConnectionController this$0) {
        controller = this$0;
    }

    @Override
    public final void onSuccess() {
        controller.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                controller.showStep(2);
            }
        });
    }

    @Override
    public final void onUseCaseError(final ProWaterError error) {
        controller.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                WifiConnectionController.showLoginError(controller, error);
            }
        });
    }

    @Override
    public final void onUserPasswordReset(final boolean completeReset) {
        controller.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Unlike WifiLoginListener, this also clears registering: completeReset true sets
                // it and shows step 2, while false clears it and shows step 3.
                controller.registering = completeReset;
                controller.showStep(completeReset ?
                        2
                        : 3);
            }
        });

    }
}
