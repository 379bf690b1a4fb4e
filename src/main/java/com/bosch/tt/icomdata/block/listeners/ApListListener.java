package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.ApList;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link ApList} related communication.
 */
public interface ApListListener extends BlockListener {

    /**
     * Informs about the successful execution of the {@link ApList} related communication.
     *
     * @param requestId
     *            The Request Id to match the response to the request
     * @param message
     *            The original message of the operation
     * @param aApList
     *            The {@link ApList} of the communication retrieved.
     */
    void onSuccess(String requestId, Message message, ApList aApList);

}
