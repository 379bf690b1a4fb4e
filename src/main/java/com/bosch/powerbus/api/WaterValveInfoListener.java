package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class WaterValveInfoListener implements BleMessageListener {
    public final FloatListener newVariable;

    public WaterValveInfoListener(FloatListener listener) {
        this.newVariable = listener;
    }

    @Override
    public void onSuccess(Message result) {
        if (result != null && result.getData() != null) {
            byte[] data = result.getData();
            float value = (data[1] & 0xff) + ((data[2] & 0xff) / 100.0f);
            newVariable.onSuccess(value);
        } else
            newVariable.onError("Unknown answer");
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        newVariable.onError(errorCode.name());
    }
}
