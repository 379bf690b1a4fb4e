package com.bosch.powerbus.api;

import com.bosch.common.listeners.IntListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class OperationModeListener2 implements BleMessageListener {
    public final IntListener newVariable;

    public OperationModeListener2(IntListener listener) {
        this.newVariable = listener;
    }

    /**
     * The mode is byte 16 in broadcast type 0 and byte 32 in type 1. Only 0, 1 and 2 are accepted,
     * so reading it signed does no harm.
     */
    @Override
    public void onSuccess(Message result) {
        int value;
        if (result.getData()[0] == 0x00) {
            value = result.getData()[16];
        } else if (result.getData()[0] == 0x01) {
            value = result.getData()[32];
        } else  {
            newVariable.onError("Unknown broadcast type");
            return;
        }

        if(value != 0x00 && value != 0x01 && value != 0x02) {
            newVariable.onError("Unknown operation mode");
            return;
        }

        newVariable.onSuccess(value);
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        newVariable.onError(errorCode.name());
    }
}
