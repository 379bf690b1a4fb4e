/*
 * Reports the water flow from byte 8 of a peripheral broadcast to a FloatListener.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class WaterFlowListener implements BleMessageListener {
    public final FloatListener listener;

    public WaterFlowListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message result) {
        // The unsigned byte counts tenths: 57 gives 5.7, and the largest value, 255, gives 25.5.
        float flow = (result.getData()[8] & 0xff) / 10.0f;
        listener.onSuccess(flow);
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
