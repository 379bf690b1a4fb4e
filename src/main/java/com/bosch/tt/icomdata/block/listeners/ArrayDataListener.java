package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.ArrayData;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link ArrayData} related communication.
 */
public interface ArrayDataListener extends BlockListener {

    /**
     * Informs about the successful execution of the {@link ArrayData} related communication.
     *
     * @param requestId
     *            The Request Id to match the response to the request
     * @param message
     *            The original message of the operation
     * @param aArrayData
     *            The {@link ArrayData} of the communication retrieved.
     */
    void onSuccess(String requestId, Message message, ArrayData aArrayData);

}
