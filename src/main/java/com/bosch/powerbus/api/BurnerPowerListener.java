/*
 * Reports byte 9 of a peripheral broadcast as the burner power to a FloatListener.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class BurnerPowerListener implements BleMessageListener {
    public final FloatListener listener;

    public BurnerPowerListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message result) {
        // Masking with 0xff reads the byte as unsigned, from 0 to 255: 0xC8 gives 200 rather than
        // -56.
        float power = (float) (result.getData()[9] & 0xff);
        listener.onSuccess(power);
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
