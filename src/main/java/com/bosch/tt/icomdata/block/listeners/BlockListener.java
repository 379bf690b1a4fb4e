package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.comprovider.message.Message;

/**
 * This is the generic listener that is a super-listener for the block specific listeners. It informs on failed communications with the gateway or any error
 * occurred in the gateway.
 */
public interface BlockListener {
    /**
     * Informs on caught exceptions for the communications or any error occurred in the gateway.
     *
     * @param requestId
     *            The Request Id to match the response to the request
     * @param message
     *            The original message of the operation
     */
    void onError(String requestId, Message message);
}
