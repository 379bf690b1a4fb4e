package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a set communication (normally: no relevant information).
 */
public interface SetListener extends BlockListener {
    /**
     * Informs about the successful execution of the set related communication.
     *
     * @param requestId
     *            The Request Id to match the response to the request
     * @param message
     *            The original message of the operation
     */
    void onSuccess(String requestId, Message message);

}
