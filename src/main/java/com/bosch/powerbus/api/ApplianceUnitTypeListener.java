/*
 * Passes byte 2 of a parameter reply, the unit-type code, to an IntListener unchanged.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.IntListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class ApplianceUnitTypeListener implements BleMessageListener {
    public final IntListener listener;

    public ApplianceUnitTypeListener(IntListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message returnValue) {
        // The byte is sign-extended when widened to int, so a raw 0xFF would reach the listener as
        // -1.
        byte unitType = returnValue.getData()[2];
        listener.onSuccess(unitType);
    }

    @Override
    public void onFailure(Message errorValue, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
