/*
 * Picks the fan speed byte out of a peripheral broadcast, whose layout depends on the broadcast
 * type in byte 0.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class FanSpeedListener implements BleMessageListener {
    public final FloatListener listener;

    public FanSpeedListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message result) {
        int value;
        byte[] data = result.getData();

        // Type 0 keeps the speed at byte 14 and type 1 at byte 13; any other type is reported as
        // an error instead of guessing an offset.
        if (data[0] == 0) {
            value = data[14];
        } else if (data[0] == 1) {
            value = data[13];
        } else  {
            listener.onError("Unknown broadcast type");
            return;
        }

        // value holds the sign-extended byte, so masking it again restores the unsigned range 0 to
        // 255.
        listener.onSuccess((float) (value & 0xff));
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
