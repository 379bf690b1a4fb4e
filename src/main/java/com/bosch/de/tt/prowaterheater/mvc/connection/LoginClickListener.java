/*
 * Submits the typed BLE appliance password. An empty field only hides the loading state. Otherwise
 * it hides the keyboard, shows the loading state and sends the password as a char array through
 * the controller's facade. A rejection marks the selected address as rejected and shows the
 * wrong-password dialog. Success saves the address-to-password mapping, the last device and the
 * connection type, marks the app online and opens SystemController.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import android.view.View;

import com.bosch.common.listeners.SetListener;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;

import validation.InputValidator;

import java.util.Arrays;

public final class LoginClickListener implements View.OnClickListener {
    public final BleConnectionController controller;
    public LoginClickListener(BleConnectionController this$0) {
        controller = this$0;
    }

    @Override
    public final void onClick(View v) {
        if (controller.passwordInput.getText().length() > 0) {
            InputValidator.hideKeyboard(controller);
            controller.showLoading(true);
            char[] password = InputValidator.getChars(controller.passwordInput);
            controller.facade.sendLoginPass(new SetListener() {
                @Override
                public final void onError(String data) {
                    controller.passwordRejected = true;
                    controller.rejectedAddresses.add(controller.selectedAddress);
                    controller.runOnUiThread(new WrongPasswordTask(controller));
                }

                @Override
                public final void onSuccess() {
                    // Reads the text field again rather than the password array, because the array
                    // is filled with spaces right after sendLoginPass returns.
                    controller.storageManager.storeMacMapping(controller.selectedAddress, controller.passwordInput.getText());
                    controller.storageManager.storeLastDevice(controller.selectedAddress);
                    controller.storageManager.storeLastConnectionType("ble_connection");
                    BaseActivity.setIsOffline(false);
                    controller.goToIntent(SystemController.class);
                }
            }, password);
            // wipe the password from memory
            Arrays.fill(password, ' ');
            return;
        }
        controller.showLoading(false);
    }
}
