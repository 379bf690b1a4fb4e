package async;

import android.os.Handler;

import androidx.core.provider.SelfDestructiveThread;

import java.util.concurrent.Callable;

/**
 * Runs a task and posts its result, or null if it failed, to a callback on
 * the handler's thread.
 */
public final class AsyncCallableRunner implements Runnable {
	
	public final Callable task;
	public final Handler handler;
	public final SelfDestructiveThread.ReplyCallback callback;
	
	public AsyncCallableRunner(Callable task,
			Handler handler, CallbackFlusher callback) {
		this.task = task;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Object r = null;
		// A failing task is silenced and leaves r null, so the callback still runs.
		try { r = this.task.call(); }
		catch (Exception e) {}
		
		// The anonymous Runnable needs an effectively final copy.
		final Object value = r;
		
		this.handler.post(new Runnable() {
			public final void run() {
				AsyncCallableRunner.this.callback.onReply(value);
			}
		});
	}
}
