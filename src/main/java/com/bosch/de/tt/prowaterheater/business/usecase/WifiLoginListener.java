/*
 * Handles the answer to the Wi-Fi login write and uses the stored user password to decide whether
 * login is done, a password reset is needed, or the login is retried on a background thread.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import callbacks.LoginRetryTask;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.ProWaterErrorType;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.comprovider.message.Message;

public final class WifiLoginListener
implements StringValueListener {
    public final UseCaseLoginWifiConnection useCase;

    public WifiLoginListener(UseCaseLoginWifiConnection useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onSuccess(String applianceID, Message write, StringValue value) {
        value.getValue();
        // A write that succeeds without a stored user password still leads to a reset, flagged
        // true here and false in the error path.
        if (this.useCase.loginData.getUserPassword() != null && !this.useCase.loginData.getUserPassword().isEmpty()) {
            this.useCase.listener.onSuccess();
        } else {
            this.useCase.listener.onUserPasswordReset(true);
        }
    }

    @Override
    public void onError(String errorText, Message write) {
        ProWaterError error = ProWaterError.parseError(errorText);
        // Only these two error types can lead to a reset or a retry; every other error is passed
        // straight to the listener.
        if (error.getErrorType() == ProWaterErrorType.ERROR_RESPONSE_AUTHENTICATION_FAILED || error.getErrorType() == ProWaterErrorType.ERROR_RESPONSE_APPLIANCE_INTERNAL_ERROR) {
            if (this.useCase.loginData.getUserPassword() == null || this.useCase.loginData.getUserPassword().isEmpty()) {
                this.useCase.listener.onUserPasswordReset(false);
            } else {
                // The retry runs on a new thread, so this callback returns at once.
                new Thread(new LoginRetryTask(this.useCase)).start();
            }
        } else {
            this.useCase.listener.onUseCaseError(error);
        }
    }
}
