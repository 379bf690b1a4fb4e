/*
 * Callback that receives a SwitchProgram result through onSuccess, matched by request id; errors
 * arrive through the inherited onError.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.SwitchProgram;

import com.bosch.tt.comprovider.message.Message;

public interface SwitchProgramListener extends BlockListener {

	void onSuccess(String requestId, Message message, SwitchProgram switchProgram);

}
