/*
 * Decodes the water valve value from a parameter reply; a null reply or payload is reported as
 * "Unknown answer".
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class WaterValveInfoListener implements BleMessageListener {
    public final FloatListener listener;

    public WaterValveInfoListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message result) {
        if (result != null && result.getData() != null) {
            byte[] data = result.getData();
            // Byte 1 is the whole part and byte 2 the hundredths: 12 and 50 give 12.5.
            // BypassWaterValveInfoListener instead reads the same two bytes as a 16-bit number.
            float value = (data[1] & 0xff) + ((data[2] & 0xff) / 100.0f);
            listener.onSuccess(value);
        } else
            listener.onError("Unknown answer");
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
