package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.SystemInfo;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link SystemInfo} related communication.
 */
public interface SystemInfoListener extends BlockListener {

    /**
     * Informs about the successful execution of the {@link SystemInfo} related communication.
     *
     * @param requestId
     *            The Request Id to match the response to the request
     * @param message
     *            The original message of the operation
     * @param aSystemInfo
     *            The {@link SystemInfo} of the communication retrieved.
     */
    void onSuccess(String requestId, Message message, SystemInfo aSystemInfo);

}
