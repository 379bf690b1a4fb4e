/*
 * Turns the operating-minutes counter in a historical-data reply into whole hours for a
 * FloatListener; failures pass on the error code's name.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.FloatListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class ApplianceHoursListener implements BleMessageListener {
    public final FloatListener listener;

    public ApplianceHoursListener(FloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message returnValue) {
        if (returnValue != null && returnValue.getData() != null) {
            // bytes from index 6 to the end hold the minutes, most significant first
            int minutes = 0;
            // Uses the same shift-and-add scheme as the cycle counter but runs to the last byte,
            // so only the last four bytes survive in the 32-bit int.
            for (int i = 6; i < returnValue
                    .getData().length - 1; i++)
                minutes = (minutes + (returnValue.getData()[i] & 0xff)) << 8;
            minutes += returnValue.getData()[returnValue.getData().length - 1] & 0xff;
            // Integer division drops the remainder: 300 minutes give 5 hours, and 59 minutes give
            // 0.
            int hours = minutes / PowerBusManager.MINUTES_OF_AN_HOUR;
            listener.onSuccess((float) hours);

        } else
            listener.onError("Unknown answer");
    }

    @Override
    public void onFailure(Message errorValue, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
