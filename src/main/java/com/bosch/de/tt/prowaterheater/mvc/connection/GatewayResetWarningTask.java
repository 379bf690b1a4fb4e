/*
 * Shows a gateway reset warning through runOnUiThread. Confirming it calls login again with the
 * controller's pendingLogin, which is the data stored when a WifiLoginListener was created for
 * that attempt.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import com.bosch.de.tt.prowaterheater.R;

import app.dialogs.ConfirmListener;
import app.dialogs.ShowAlertDialog;

public final class GatewayResetWarningTask implements Runnable {
    public final WifiConnectionController controller;

    public GatewayResetWarningTask(WifiConnectionController this$0) {
        controller = this$0;
    }

    @Override
    public final void run() {
        controller.runOnUiThread(new ShowAlertDialog(controller, controller.getString(R.string.gateway_reset_warning_title), controller.getString(R.string.gateway_reset_warning_description), new ConfirmListener() {
            @Override
            public final void onConfirm() {
                controller.login(controller.pendingLogin);
            }
        }));
    }
}
