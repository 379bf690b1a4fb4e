/*
 * Decodes the inlet temperature from a peripheral broadcast for a FloatListener.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class TemperatureInListener implements BleMessageListener {
    public final FloatListener listener;

    public TemperatureInListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message result) {
        byte[] data = result.getData();

        // Byte 1 is the whole part and byte 2 the hundredths: 15 and 40 give 15.4.
        float value = (data[1] & 0xFF) + ((data[2] & 0xFF) / 100.0f);
        listener.onSuccess(value);
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
