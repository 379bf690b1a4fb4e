/*
 * Reads the exhaust gas value from a parameter reply as a whole part plus hundredths for a
 * FloatListener.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class ExhaustGasListener implements BleMessageListener {
    public final FloatListener listener;

    public ExhaustGasListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message result) {
        byte[] data = result.getData();
        // Byte 1 is the whole part and byte 2 the hundredths, both unsigned: 25 and 50 give 25.5,
        // while 25 and 5 give 25.05.
        float value = (data[1] & 0xff) + ((data[2] & 0xff) / 100.0f);
        listener.onSuccess(value);
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
