/*
 * Receives the result of a Wi-Fi login for one LoginData and forwards each outcome to the
 * controller through runOnUiThread. Creating the listener also stores that data as the
 * controller's pendingLogin, which a later reset warning uses to retry. Success stores the gateway
 * under its ID, sends a login event and opens SystemController; errors show the login error.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseLoginWifiConnection;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.tt.icomdata.block.LoginData;

public final class WifiLoginListener implements UseCaseLoginWifiConnection.WifiConnectionListener {
    public final WifiConnectionController controller;
    public final LoginData loginData;

    public WifiLoginListener(WifiConnectionController this$0, LoginData data) {
        controller = this$0;
        loginData = data;
        controller.pendingLogin = data;
    }

    @Override
    public final void onUserPasswordReset(final boolean completeReset) {
        controller.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Only a complete reset with pendingLogin still set sets registering and leads to
                // the warning. A partial reset, or a cleared pendingLogin, shows a generic
                // ProWaterError instead.
                if (completeReset) {
                    if (controller.pendingLogin != null) {
                        controller.registering = true;
                        controller.runOnUiThread(new GatewayResetWarningTask(controller));
                        return;
                    }
                }
                WifiConnectionController.showLoginError(controller, new ProWaterError());
            }
        });
    }

    @Override
    public final void onSuccess() {
        controller.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                controller.storageManager.storeGateway(loginData.getGatewayID(), loginData);
                controller.fabricManager.sendWifiLoginEvent(loginData.getGatewayID());
                controller.goToIntent(SystemController.class);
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
}
