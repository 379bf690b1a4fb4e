/*
 * Builds the appliance error list from a read-error reply. Every payload byte becomes one
 * ApplianceError whose code is that byte in hex and whose second field is 0, and the whole list
 * goes to the ErrorListener.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.ErrorListener;
import com.bosch.common.models.ApplianceError;
import com.bosch.common.models.Message;
import com.bosch.common.utils.StringUtils;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

import java.util.ArrayList;

public final class ErrorListListener implements BleMessageListener {
	public final ErrorListener listener;

	public ErrorListListener(ErrorListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(Message returnValue) {
        byte[] data = returnValue.getData();

        ArrayList<ApplianceError> errors = new ArrayList<>();
        // An empty payload yields an empty list, which is still delivered through onSuccess.
        for(byte errorCode: data) {
            ApplianceError error = new ApplianceError(StringUtils.byteToHex(errorCode), 0L);
            errors.add(error);
        }

		listener.onSuccess(errors);
	}

	@Override
	public void onFailure(Message errorValue, ERROR_CODE errorCode) {
		listener.onError(errorCode.name());		
	}
}
