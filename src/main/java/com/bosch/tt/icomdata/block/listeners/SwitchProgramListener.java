package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.SwitchProgram;

import message.Message2;

/**
 * Callback for SwitchProgram related communications; failures are reported through onError.
 */
public interface SwitchProgramListener extends BlockListener {

	void onSuccess(String requestId, Message2 message, SwitchProgram switchProgram);

}
