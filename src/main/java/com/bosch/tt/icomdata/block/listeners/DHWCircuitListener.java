package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.DHWCircuit;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link DHWCircuit} related communication.
 */
public interface DHWCircuitListener extends BlockListener {

    /**
     * Informs about the successful execution of the {@link DHWCircuit} related communication.
     *
     * @param requestId
     *            The Request Id to match the response to the request
     * @param message
     *            The original message of the operation
     * @param aDHWCircuit
     *            The {@link DHWCircuit} of the communication retrieved.
     */
    void onSuccess(String requestId, Message message, DHWCircuit aDHWCircuit);

}
