/*
 * Timer task that ends a set-point confirmation with a "request Timeout" error.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.SetListener;

import java.util.Timer;
import java.util.TimerTask;

public final class SetpointTimeoutTask extends TimerTask {
	public final Timer timer;
	public final SetListener listener;

	public SetpointTimeoutTask(Timer timer, SetListener listener_){
	this.timer = timer;
	this.listener = listener_;
	}

	@Override
	public void run() {
    // Cancelling the owning timer stops it from running any further tasks.
    timer.cancel();
    listener.onError("request Timeout");
	}
}
