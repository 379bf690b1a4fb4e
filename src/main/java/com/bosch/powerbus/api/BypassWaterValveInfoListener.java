/*
 * Decodes a two-byte bypass valve value from a parameter reply for a FloatListener; a null reply
 * or payload is reported as "Unknown answer".
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class BypassWaterValveInfoListener implements BleMessageListener {
    public final FloatListener listener;

    public BypassWaterValveInfoListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message result) {
        if (result != null && result.getData() != null) {
            byte[] data = result.getData();
            // The value is little-endian: byte 1 is the low byte and byte 2 the high byte, so
            // 0x10, 0x02 gives 16 + 512 = 528.
            float value = (data[1] & 0xff) + ((data[2] & 0xff) << 8);
            listener.onSuccess(value);
        } else
            listener.onError("Unknown answer");
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
