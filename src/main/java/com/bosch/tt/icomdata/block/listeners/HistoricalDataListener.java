package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.HistoricalData;

import com.bosch.tt.comprovider.message.Message;

/**
 * The definition of all methods that get called up after a {@link HistoricalData} related communication.
 */
public interface HistoricalDataListener extends BlockListener {

	/**
	 * Informs about the successful execution of the {@link HistoricalData} related communication.
	 *
	 * @param requestId
	 *            The Request Id to match the response to the request
	 * @param message
	 *            The original message of the operation
	 * @param aHistoricalData
	 *            The {@link HistoricalData} of the communication retrieved.
	 */
	void onSuccess(String requestId, Message message, HistoricalData aHistoricalData);

}
