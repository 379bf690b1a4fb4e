/*
 * Routes the reply to a login request to the matching LoginListener callback, based on the status
 * in byte 1.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.LoginListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class LoginResponseListener implements BleMessageListener {
    public final LoginListener listener;

    public LoginResponseListener(LoginListener listener) {
        this.listener = listener;
    }


    @Override
    public void onSuccess(Message returnValue) {
        // 0x02 means the device asks for a password (onAskPass), 0x01 passes the whole message to
        // onSuccess, 0x00 is a refusal (onErrorNOK), and any other value is an unknown answer.
        switch (returnValue.getData()[1]) {
            case 0x02:
                listener.onAskPass();
                break;
            case 0x01:
                listener.onSuccess(returnValue);
                break;
            case 0x00:
                listener.onErrorNOK();
                break;
            default:
                listener.onError("Unknown answer");
        }
    }

    @Override
    public void onFailure(Message errorValue, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
