/*
 * Decodes the box temperature from bytes 6 and 7 of a peripheral broadcast for a FloatListener.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class TemperatureBoxListener implements BleMessageListener {
    public final FloatListener listener;

    public TemperatureBoxListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message result) {
        byte[] data = result.getData();
        // The value is a whole part plus hundredths, both unsigned: 30 and 8 give 30.08. The
        // offsets are the same for every broadcast type.
        float value = (data[6] & 0xff) + ((data[7] & 0xff) / 100.0f);
        listener.onSuccess(value);
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
