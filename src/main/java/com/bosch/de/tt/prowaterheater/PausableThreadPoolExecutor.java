/*
 * A scheduled thread pool whose workers can be held back. pause sets a flag under the lock,
 * beforeExecute makes each worker wait on resumeCondition while the flag is set, and resume clears
 * it and wakes all waiters.
 */
package com.bosch.de.tt.prowaterheater;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableThreadPoolExecutor extends ScheduledThreadPoolExecutor {

    public boolean paused = false;
    public ReentrantLock lock = new ReentrantLock();
    public Condition resumeCondition = lock.newCondition();

    public PausableThreadPoolExecutor(int corePoolSize) {
        super(corePoolSize);
    }

    /**
     * Tasks already running are not stopped; only tasks starting after pause wait here. The while
     * loop re-checks the flag after spurious wake-ups. An interrupt re-sets the thread's flag and
     * lets the task run.
     */
    @Override
    public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        lock.lock();
        try {
            while (paused) {
                resumeCondition.await();
            }
        } catch (InterruptedException ie) {
            t.interrupt();
        } finally {
            lock.unlock();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        lock.lock();
        try {
            paused = true;
        } finally {
            lock.unlock();
        }
    }

    public void resume() {
        lock.lock();
        try {
            paused = false;
            resumeCondition.signalAll();
        } finally {
            lock.unlock();
        }
    }
}
