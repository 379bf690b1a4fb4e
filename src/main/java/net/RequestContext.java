package net;

import com.bosch.tt.comprovider.message.ComlibCallback;
import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.MessageExecutor;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pairs the request to re-send with the result holding its retryable codes.
 */
public final class RequestContext {
    public MessageExecutor request;
    public RequestResult result;

    public RequestContext(MessageExecutor request, RequestResult result) {
        this.request = request;
        this.result = result;
    }

    /**
     * Hands the message's callbacks to a RetryingCallback, which re-sends the message on a retry
     * code up to retryNumber attempts and gives the callbacks back with the final outcome.
     */
    public void sendAsyncMessage(Message message, int retryNumber) {
        synchronized (message) {
            ArrayList<ComlibCallback> listeners = new ArrayList<>(message.callbacks);
            message.callbacks = new ArrayList<>();
            message.callbacks.add(new RetryingCallback(this, listeners, message, new AtomicInteger(0), retryNumber));
        }
        request.execute(message);
    }
}
