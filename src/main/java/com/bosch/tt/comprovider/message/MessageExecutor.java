package com.bosch.tt.comprovider.message;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs one message at a time, in the order given. A message that gets no reply within its timeout
 * ends with a 504 error. A reply reaches the callbacks only while its message is still active;
 * RepositoryProWater.clearExecutor marks the current message inactive, which frees the slot.
 */
public class MessageExecutor {

    private static final long DEFAULT_TIMEOUT = 20000L;

    private static final String TIMEOUT_REPLY = "{\"code\":\"504\",\"response\":\"Gateway Timeout\",\"body\":\"\"}";

    private static final ThreadFactory DAEMONS = runnable -> {
        Thread thread = new Thread(runnable, "MessageExecutor");
        thread.setDaemon(true);
        return thread;
    };

    /** Shared by all executors, so replaced executors leave no idle threads behind. */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(DAEMONS);

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(DAEMONS);

    public Message currentMessage;

    public final Queue<Message> messageQueue = new LinkedList<>();

    public final Map<Message, ScheduledFuture<?>> timeouts = new HashMap<>();

    public synchronized void execute(Message message) {
        messageQueue.add(message);
        processNext();
    }

    /**
     * Starts the next queued message unless one is still waiting for its reply. The message is
     * sent on the sender thread, so a callback may queue further messages.
     */
    public synchronized void processNext() {
        if (currentMessage != null && currentMessage.active) {
            return;
        }
        final Message message = messageQueue.poll();
        currentMessage = message;
        if (message == null) {
            return;
        }
        message.active = true;
        long timeout = message.timeout > 0 ? message.timeout : DEFAULT_TIMEOUT;
        synchronized (timeouts) {
            timeouts.put(message, TIMER.schedule(() -> finish(message, TIMEOUT_REPLY, false),
                    timeout, TimeUnit.MILLISECONDS));
        }
        SENDER.execute(() -> message.send(new ComlibCallback() {
            @Override
            public void onSuccess(String response) {
                finish(message, response, true);
            }

            @Override
            public void onError(String error) {
                finish(message, error, false);
            }
        }));
    }

    private void finish(Message message, String reply, boolean success) {
        ComlibCallback[] callbacks;
        synchronized (this) {
            if (currentMessage != message || !message.active) {
                // cleared or already answered: the reply is dropped
                return;
            }
            message.active = false;
            currentMessage = null;
            synchronized (timeouts) {
                ScheduledFuture<?> timeout = timeouts.remove(message);
                if (timeout != null) {
                    timeout.cancel(false);
                }
            }
        }
        synchronized (message) {
            callbacks = message.callbacks.toArray(new ComlibCallback[0]);
        }
        for (ComlibCallback callback : callbacks) {
            if (success) {
                callback.onSuccess(reply);
            } else {
                callback.onError(reply);
            }
        }
        processNext();
    }
}
