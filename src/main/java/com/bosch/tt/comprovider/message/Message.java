package com.bosch.tt.comprovider.message;

import java.util.ArrayList;
import java.util.List;

/**
 * One request to a provider. MessageExecutor runs it and hands the reply to every callback while
 * the message is still active.
 */
public abstract class Message {

    public final String resourceId;

    public final MessageProvider provider;

    /** Milliseconds the executor waits for the reply; zero or less means its default. */
    public final long timeout;

    public volatile boolean active;

    public List<ComlibCallback> callbacks = new ArrayList<>();

    protected Message(String resourceId, MessageProvider provider, long timeout) {
        this.resourceId = resourceId;
        this.provider = provider;
        this.timeout = timeout;
    }

    public synchronized void addCallBackIfNotExists(ComlibCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Sends the request to the provider, which answers through the callback. */
    public abstract void send(ComlibCallback callback);
}
