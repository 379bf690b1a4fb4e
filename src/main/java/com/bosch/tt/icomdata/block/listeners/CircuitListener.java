package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.Circuit;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link Circuit} related communication.
 */
public interface CircuitListener extends BlockListener {

	/**
	 * Informs about the successful execution of the {@link Circuit} related communication.
	 *
	 * @param requestId
	 *            The Request Id to match the response to the request
	 * @param message
	 *            The original message of the operation
	 * @param circuit
	 *            The {@link Circuit} of the communication retrieved.
	 */
	void onSuccess(String requestId, Message message, Circuit circuit);

}
