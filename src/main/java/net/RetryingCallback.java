/*
 * Acts as a message's only callback while it is being retried. On an error it re-executes the same
 * message through the context's executor when the reply's HTTP code is in the context's retry
 * codes and attempts remain. Otherwise it passes the outcome to the saved listeners and puts them
 * back as the message's callbacks. attempts survives across resends because the same instance
 * stays registered on the message.
 */
package net;

import com.bosch.tt.comprovider.retryer.HTTPException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.bosch.tt.comprovider.message.ComlibCallback;
import com.bosch.tt.comprovider.message.Message;

public final class RetryingCallback implements ComlibCallback {

    public final RequestContext context;
    public final List listeners;
    public final Message sink;

    public final AtomicInteger attempts;
    public final int maxAttempts;

    public RetryingCallback(RequestContext context, ArrayList listeners, Message sink, AtomicInteger attempts, int attemptsMax) {
        this.context = context;
        this.listeners = (List) listeners;
        this.sink = sink;
        this.attempts = attempts;
        maxAttempts = attemptsMax;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onError(String rawError) {
        // With maxAttempts 3, attempts 0 and 1 allow a resend and 2 does not, so the message is
        // sent at most three times; maxAttempts 1 or less never resends.
        boolean retry = attempts.get() < maxAttempts - 1;

        if (retry) {
            RequestResult retryCodes = context.result;
            boolean shouldRetry = true;
            try {
                // A reply that parses as 2xx, or that fails JSON parsing, is passed on as an error
                // rather than resent.
                new ResponseParser(rawError);
                shouldRetry = false;
            } catch (Exception e) {
                // only an HTTP error whose code is in the retry list is retried
                if (!(e instanceof HTTPException) || !retryCodes.results.contains(((HTTPException) e).getCode())) {
                    shouldRetry = false;
                }
            }

            if (shouldRetry) {
                attempts.incrementAndGet();
                context.request.execute(sink);
                return;
            }
        }

        for (ComlibCallback listener : (List<ComlibCallback>) listeners) {
            listener.onError(rawError);
        }
        synchronized (sink) {
            sink.callbacks = listeners;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(String result) {
        for (ComlibCallback listener : (List<ComlibCallback>) listeners) {
            listener.onSuccess(result);
        }
        synchronized (sink) {
            sink.callbacks = listeners;
        }
    }
}
