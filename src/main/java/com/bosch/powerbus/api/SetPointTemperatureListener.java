/*
 * Reports the current set point, byte 5 of a peripheral broadcast read as unsigned, to a
 * FloatListener.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class SetPointTemperatureListener implements BleMessageListener {
    public final FloatListener listener;

    public SetPointTemperatureListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message result) {
        float setpoint;

        byte[] data = result.getData();

        // The mask keeps values above 127 positive: 0x8C gives 140, not -116.
        setpoint = (data[5] & 0xff);

        listener.onSuccess(setpoint);
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
