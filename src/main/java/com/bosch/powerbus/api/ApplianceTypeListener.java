/*
 * Maps byte 2 of a parameter reply to the residential or commercial appliance type text and
 * reports it to a StringListener.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.StringListener;
import com.bosch.common.models.ApplianceType;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class ApplianceTypeListener implements BleMessageListener {
    public final StringListener listener;

    public ApplianceTypeListener(StringListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message returnValue) {
        String afterSales;
        // Only codes 0 and 1 are known; any other value is reported as "Unknown answer" and
        // onSuccess is not called.
        switch (returnValue.getData()[2]) {
            case 0:
                afterSales = ApplianceType.RESIDENTIAL.getText();
                break;
            case 1:
                afterSales = ApplianceType.COMMERCIAL.getText();
                break;
            default:
                listener.onError("Unknown answer");
                return;
        }
        listener.onSuccess(afterSales);
    }

    @Override
    public void onFailure(Message errorValue, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
