/*
 * Decodes the appliance cycle counter from a historical-data reply and hands it to a FloatListener
 * as a float; failures pass on the error code's name.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class ApplianceCyclesListener implements BleMessageListener {
    public final FloatListener listener;

    public ApplianceCyclesListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message returnValue) {
        if (returnValue.getData() != null) {
            // bytes 1..4 hold the cycle count, most significant first
            int cycle = 0;
            // Each of bytes 1 to 3 is added and then shifted one byte left, and byte 4 is added
            // last without a shift: bytes 0, 0, 1, 2 in slots 1 to 4 give (1 << 8) + 2 = 258.
            for (int i = 1; i < 4; i++)
                cycle = (cycle + (returnValue.getData()[i] & 0xff)) << 8;
            cycle += returnValue.getData()[4] & 0xff;
            listener.onSuccess((float) cycle);
        } else
            listener.onError("Unknown answer");

    }

    @Override
    public void onFailure(Message errorValue, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
