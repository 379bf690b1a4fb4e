/*
 * Collects the single reply that a RequestServiceProWater request delivers through any of the
 * listener interfaces, so that a test thread can block on it. Every onSuccess and onError ends in
 * reply, which stores the block or the error text and opens a one-count latch. block() and error()
 * then wait up to five seconds and assert which kind of reply arrived. answered() reads the latch
 * without waiting, for requests that must stay pending.
 */
package com.bosch.de.tt.prowaterheater.data;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.ProWaterErrorType;
import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.GroupValue;
import com.bosch.tt.icomdata.block.HistoricalData;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.SystemInfo;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.block.listeners.GroupValueListener;
import com.bosch.tt.icomdata.block.listeners.HistoricalDataListener;
import com.bosch.tt.icomdata.block.listeners.NotificationsListener;
import com.bosch.tt.icomdata.block.listeners.RecordingListener;
import com.bosch.tt.icomdata.block.listeners.SetListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Waits for the one reply of a request: a block (the raw reply for a put) or an error. */
final class Answer implements FloatValueListener, StringValueListener, GroupValueListener, NotificationsListener,
        SystemInfoListener, HistoricalDataListener, SetListener, RecordingListener {

    /**
     * One count, so the first reply releases every waiter; a later reply would still overwrite the
     * two fields.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * Written on the thread that delivers the callback and read on the test thread after the latch
     * opens.
     */
    private volatile Object block;
    private volatile String error;

    @SuppressWarnings("unchecked")
    <T> T block() throws InterruptedException {
        assertTrue("no reply", done.await(5, TimeUnit.SECONDS));
        assertNull(error, error);
        return (T) block;
    }

    ProWaterErrorType error() throws InterruptedException {
        // A success reply fails here. Otherwise the raw error text is parsed by
        // ProWaterError.parseError and only its type is returned.
        assertTrue("no reply", done.await(5, TimeUnit.SECONDS));
        assertNotNull("no error", error);
        return ProWaterError.parseError(error).getErrorType();
    }

    boolean answered() {
        // Never waits, so a test can show that a request is still unanswered.
        return done.getCount() == 0;
    }

    private void reply(Object block, String error) {
        this.block = block;
        this.error = error;
        done.countDown();
    }

    @Override public void onError(String error, Message message) { reply(null, error); }
    /**
     * A put's listener gets only the raw reply string, and that string becomes the block.
     */
    @Override public void onSuccess(String reply, Message message) { reply(reply, null); }
    @Override public void onSuccess(String reply, Message message, FloatValue value) { reply(value, null); }
    @Override public void onSuccess(String reply, Message message, StringValue value) { reply(value, null); }
    @Override public void onSuccess(String reply, Message message, GroupValue value) { reply(value, null); }
    @Override public void onSuccess(String reply, Message message, Notifications value) { reply(value, null); }
    @Override public void onSuccess(String reply, Message message, SystemInfo value) { reply(value, null); }
    @Override public void onSuccess(String reply, Message message, HistoricalData value) { reply(value, null); }
    @Override public void onSuccess(String reply, Message message, Recording value) { reply(value, null); }
}
