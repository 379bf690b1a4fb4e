/*
 * Callback that receives a Notifications result through onSuccess, matched by request id; errors
 * arrive through the inherited onError.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.Notifications;

import com.bosch.tt.comprovider.message.Message;

public interface NotificationsListener extends BlockListener {

	void onSuccess(String requestId, Message message, Notifications notifications);

}
