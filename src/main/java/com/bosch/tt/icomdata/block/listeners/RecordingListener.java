package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.Recording;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link Recording} related communication.
 */
public interface RecordingListener extends BlockListener {

	/**
	 * Informs about the successful execution of the {@link Recording} related communication.
	 *
	 * @param requestId
	 *            The Request Id to match the response to the request
	 * @param message
	 *            The original message of the operation
	 * @param recording
	 *            The {@link Recording} of the communication retrieved.
	 */
	void onSuccess(String requestId, Message message, Recording recording);

}
