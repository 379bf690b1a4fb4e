package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.ExtraDHW;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link ExtraDHW} related communication.
 */
public interface ExtraDHWListener extends BlockListener {

	/**
	 * Informs about the successful execution of the {@link ExtraDHW} related communication.
	 *
	 * @param requestId
	 *            The Request Id to match the response to the request
	 * @param message
	 *            The original message of the operation
	 * @param aDHW
	 *            The {@link ExtraDHW} of the communication retrieved.
	 */
	void onSuccess(String requestId, Message message, ExtraDHW aDHW);

}
