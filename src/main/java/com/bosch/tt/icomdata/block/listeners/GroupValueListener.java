package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.GroupValue;

import message.Message2;

/**
 * Callback for GroupValue related communications; failures are reported through onError.
 */
public interface GroupValueListener extends BlockListener {

	void onSuccess(String requestId, Message2 message, GroupValue groupValue);

}
