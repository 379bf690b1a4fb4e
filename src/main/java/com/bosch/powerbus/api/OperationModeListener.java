/*
 * Turns a BLE broadcast message into the appliance's operation mode and hands it to the wrapped
 * IntListener. Byte 0 picks the broadcast layout. An unknown layout, a mode outside 0 to 2, or a
 * failed read each end in onError with a text instead of a value.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.IntListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class OperationModeListener implements BleMessageListener {
    public final IntListener listener;

    public OperationModeListener(IntListener listener) {
        this.listener = listener;
    }

    /**
     * The mode is byte 16 in broadcast type 0 and byte 32 in type 1. Only 0, 1 and 2 are accepted,
     * so reading it signed does no harm.
     */
    @Override
    public void onSuccess(Message result) {
        int value;
        // Byte 0 is the broadcast type, and it decides which offset holds the mode.
        if (result.getData()[0] == 0x00) {
            value = result.getData()[16];
        } else if (result.getData()[0] == 0x01) {
            value = result.getData()[32];
        } else  {
            listener.onError("Unknown broadcast type");
            return;
        }

        if(value != 0x00 && value != 0x01 && value != 0x02) {
            listener.onError("Unknown operation mode");
            return;
        }

        listener.onSuccess(value);
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        // The enum name of the error code becomes the error text.
        listener.onError(errorCode.name());
    }
}
