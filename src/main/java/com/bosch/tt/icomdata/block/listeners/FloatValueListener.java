package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.FloatValue;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link FloatValue} related communication.
 */
public interface FloatValueListener extends BlockListener {
    /**
     * Informs about the successful execution of the {@link FloatValue} related communication.
     *
     * @param requestId
     *            The Request Id to match the response to the request
     * @param message
     *            The original message of the operation
     * @param aFloatValue
     *            The {@link FloatValue} of the communication retrieved.
     */
    void onSuccess(String requestId, Message message, FloatValue aFloatValue);

}
