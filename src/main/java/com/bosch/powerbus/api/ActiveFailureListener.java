/*
 * Turns the reply to a peripheral-data request into an active-failure code. Byte 11 of the payload
 * is rendered as a hex string for the wrapped StringListener, and transport failures pass on the
 * error code's name.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.StringListener;
import com.bosch.common.models.Message;
import com.bosch.common.utils.StringUtils;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class ActiveFailureListener implements BleMessageListener {
	public final StringListener stringListener_;

	public ActiveFailureListener(StringListener stringListener_) {
		this.stringListener_ = stringListener_;
	}
	
	@Override
	public void onSuccess(Message returnValue) {
		// Read Active Failure Message
		if (returnValue != null && returnValue.getData() != null) {
			// Byte 11 is read without a length check, so the payload must hold at least 12 bytes.
			String afterSales = StringUtils.byteToHex(returnValue.getData()[11]);
			stringListener_.onSuccess(afterSales);
		} else
			stringListener_.onError("Unknown answer");					
	}

	@Override
	public void onFailure(Message errorValue, ERROR_CODE errorCode) {
		stringListener_.onError(errorCode.name());		
	}
}
