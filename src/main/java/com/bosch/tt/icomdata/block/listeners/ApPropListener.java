package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.ApProp;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link ApProp} related communication.
 */
public interface ApPropListener extends BlockListener {

	/**
	 * Informs about the successful execution of the {@link ApProp} related communication.
	 *
	 * @param requestId
	 *            The Request Id to match the response to the request
	 * @param message
	 *            The original message of the operation
	 * @param aApProp
	 *            The {@link ApProp} of the communication retrieved.
	 */
	void onSuccess(String requestId, Message message, ApProp aApProp);

}
