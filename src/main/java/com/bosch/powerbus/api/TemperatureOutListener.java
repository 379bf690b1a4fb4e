/*
 * Decodes the outlet temperature from a peripheral broadcast, whose offsets depend on the
 * broadcast type in byte 0.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class TemperatureOutListener implements BleMessageListener {
    public final FloatListener listener;

    public TemperatureOutListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message result) {
        byte[] data = result.getData();

        byte b1;
        byte b2;
        // Type 0 keeps the value at bytes 21 and 22 and type 1 at bytes 28 and 29; any other type
        // is an error.
        if (data[0] == 0) {
            b1 = data[21];
            b2 = data[22];
        } else if (data[0] == 1) {
            b1 = data[28];
            b2 = data[29];
        } else {
            listener.onError("Unknown broadcast type");
            return;
        }

        // b1 is the whole part and b2 the hundredths: 38 and 5 give 38.05.
        float value = (b1 & 0xFF) + ((b2 & 0xFF) / 100.0f);
        listener.onSuccess(value);
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
