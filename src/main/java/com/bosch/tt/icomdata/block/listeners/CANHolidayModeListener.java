package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.CANHolidayMode;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link CANHolidayMode} related communication.
 */
public interface CANHolidayModeListener extends BlockListener {

    /**
     * Informs about the successful execution of the {@link CANHolidayMode} related communication.
     *
     * @param requestId
     *            The Request Id to match the response to the request
     * @param message
     *            The original message of the operation
     * @param aHoliday
     *            The {@link CANHolidayMode} of the communication retrieved.
     */
    void onSuccess(String requestId, Message message, CANHolidayMode aHoliday);

}
