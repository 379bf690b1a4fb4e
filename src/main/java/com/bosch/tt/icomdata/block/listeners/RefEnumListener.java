package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.RefEnum;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link RefEnum} related communication.
 */
public interface RefEnumListener extends BlockListener {

	/**
	 * Informs about the successful execution of the {@link RefEnum} related communication.
	 *
	 * @param requestId
	 *            The Request Id to match the response to the request
	 * @param message
	 *            The original message of the operation
	 * @param refEnum
	 *            The {@link RefEnum} of the communication retrieved.
	 */
	void onSuccess(String requestId, Message message, RefEnum refEnum);

}
