/*
 * Callback that receives a StringValue result through onSuccess, matched by request id; errors
 * arrive through the inherited onError.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.StringValue;

import com.bosch.tt.comprovider.message.Message;

public interface StringValueListener extends BlockListener {

	void onSuccess(String requestId, Message message, StringValue stringValue);

}
