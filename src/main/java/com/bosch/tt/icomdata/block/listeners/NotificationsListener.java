package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.Notifications;

import message.Message2;

/**
 * Callback for Notifications related communications; failures are reported through onError.
 */
public interface NotificationsListener extends BlockListener {

	void onSuccess(String requestId, Message2 message, Notifications notifications);

}
