package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.StringValue;

import message.Message2;

/**
 * Callback for StringValue related communications; failures are reported through onError.
 */
public interface StringValueListener extends BlockListener {

	void onSuccess(String requestId, Message2 message, StringValue stringValue);

}
