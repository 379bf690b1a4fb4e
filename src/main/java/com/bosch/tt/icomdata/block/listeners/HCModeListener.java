package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.HCMode;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link HCMode} related communication.
 */
public interface HCModeListener extends BlockListener {

	/**
	 * Informs about the successful execution of the {@link HCMode} related communication.
	 *
	 * @param requestId
	 *            The Request Id to match the response to the request
	 * @param message
	 *            The original message of the operation
	 * @param hcMode
	 *            The {@link HCMode} of the communication retrieved.
	 */
	void onSuccess(String requestId, Message message, HCMode hcMode);

}
