package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.HeatingCircuit;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link HeatingCircuit} related communication.
 */
public interface HeatingCircuitListener extends BlockListener {

    /**
     * Informs about the successful execution of the {@link HeatingCircuit} related communication.
     *
     * @param requestId
     *            The Request Id to match the response to the request
     * @param message
     *            The original message of the operation
     * @param aHeatingCircuit
     *            The {@link HeatingCircuit} of the communication retrieved.
     */
    void onSuccess(String requestId, Message message, HeatingCircuit aHeatingCircuit);

}
