package net;

import comlib.MessageExecutor;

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
}
