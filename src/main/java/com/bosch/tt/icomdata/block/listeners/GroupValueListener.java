/*
 * Callback that receives a GroupValue result through onSuccess, matched by request id; errors
 * arrive through the inherited onError.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.GroupValue;

import com.bosch.tt.comprovider.message.Message;

public interface GroupValueListener extends BlockListener {

	void onSuccess(String requestId, Message message, GroupValue groupValue);

}
