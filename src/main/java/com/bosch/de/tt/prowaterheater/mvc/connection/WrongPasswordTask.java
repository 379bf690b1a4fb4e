/*
 * Hides the loading state and shows the wrong-password alert for the BLE controller. Confirming
 * clears passwordRejected. If pendingReturnToList was set, confirming also clears that flag and
 * goes back to the appliance list, so the return happens once per request.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import com.bosch.de.tt.prowaterheater.R;

import app.dialogs.ConfirmListener;
import app.dialogs.ShowAlertDialog;

public final class WrongPasswordTask implements Runnable {
    public final BleConnectionController controller;

    public WrongPasswordTask(BleConnectionController this$0) {
        controller = this$0;
    }

    @Override
    public final void run() {
        controller.showLoading(false);
        controller.runOnUiThread(new ShowAlertDialog(controller, controller.getString(R.string.message_wrong_password), controller.getString(R.string.enter_pass_alert), new ConfirmListener() {
            @Override
            public final void onConfirm() {
                controller.passwordRejected = false;
                if (controller.pendingReturnToList) {
                    controller.pendingReturnToList = false;
                    controller.showScreen(BleConnectionController.ScreenType.BLUETOOTH_APPLIANCE_LIST);
                }
            }
        }));
    }
}
