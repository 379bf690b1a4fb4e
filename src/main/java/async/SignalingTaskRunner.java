/*
 * Runs a callable and hands its result to a thread waiting on the shared condition, then clears
 * the shared flag and signals one waiter under the lock.
 */
package async;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs a task and stores its result, then clears the flag and signals the
 * condition under the lock.
 */
public final class SignalingTaskRunner implements Runnable {
	
	public final AtomicReference resultRef;
	public final Callable task;
	public final ReentrantLock lock;
	public final AtomicBoolean done;
	public final Condition condition;
	
	public SignalingTaskRunner(AtomicReference resultRef, Callable task,
			ReentrantLock lock, AtomicBoolean done, Condition condition) {
		this.resultRef = resultRef;
		this.task = task;
		this.lock = lock;
		this.done = done;
		this.condition = condition;
	}
	
	@Override
	public final void run() {
		// A failing task leaves the reference unchanged, and the signal still follows.
		try { this.resultRef.set(this.task.call()); }
		catch (Exception e) {}
		
		// Signalling needs the lock held, and a waiter that tests the flag under it cannot miss
		// the change.
		lock.lock();
		
		try {
			this.done.set(false);
			this.condition.signal();
		}
		finally { lock.unlock(); }
	}
}
