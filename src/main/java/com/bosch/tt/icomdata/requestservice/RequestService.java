package com.bosch.tt.icomdata.requestservice;

import java.util.concurrent.atomic.AtomicInteger;

import com.bosch.tt.comprovider.message.GetMessage;
import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.MessageExecutor;
import com.bosch.tt.comprovider.message.MessageProvider;
import com.bosch.tt.comprovider.message.ComlibCallback;
import com.bosch.tt.comprovider.message.PutMessage;
import com.bosch.tt.comprovider.message.RequestOptions;

import net.RequestContext;
import net.RequestResult;

import com.bosch.tt.comprovider.resource.ResourceKey;

/**
 * This service is for executing commands from outside.
 */
public class RequestService {
    public RequestContext dispatcher;

    public RequestResult condition;

    public MessageExecutor messageExecutor;

    public MessageProvider provider;

    public int retryNumber;

    /**
     * condition is created before dispatcher because the RequestContext receives both the executor
     * and that same condition object when it is constructed.
     */
    public RequestService(final MessageProvider p, final MessageExecutor m) {
        // This default retry count is passed along with every send.
        this.retryNumber = 3;
        this.condition = new RequestResult(new DefaultCondition());
        this.provider = p;
        this.messageExecutor = m;
        this.dispatcher = new RequestContext(this.messageExecutor, this.condition);
    }

    /**
     * Creates a get message.
     *
     * @param resource a {@link ResourceKey} object.
     * @param maxAge   a long.
     * @return a {@link Message} object.
     */
    public Message createGetMessage(final ResourceKey resource, final long maxAge) {
        // resource must be non-null; only its resourceId is passed on. This overload carries no
        // type.
        return new GetMessage(resource.resourceId, this.provider, maxAge);
    }

    /**
     * Creates a get message.
     *
     * @param resource a {@link ResourceKey} object.
     * @param maxAge   a long.
     * @param type a String that provide original type of resource
     * @return a {@link Message} object.
     */
    public Message createGetMessage(final ResourceKey resource, final long maxAge, final String type) {
        return new GetMessage(maxAge, this.provider, resource.resourceId, type);
    }

    /**
     * Creates a put message.
     *
     * @param resourceKey a {@link ResourceKey} object.
     * @param value       a {@link String} object.
     * @param timeout     a long.
     * @return a {@link Message} object.
     */
    public Message createPutMessage(final ResourceKey resourceKey, final String value,
                                     final long timeout) {

        // resourceKey must be non-null; only its resourceId is passed on together with value and
        // timeout.
        return new PutMessage(timeout, this.provider, resourceKey.resourceId, value);
    }

    /**
     * Creates a put message.
     *
     * @param resourceKey a {@link ResourceKey} object.
     * @param value       a {@link String} object.
     * @param timeout     a long.
     * @param type the original type of the resource (not used)
     * @return a {@link Message} object.
     */
    public Message createPutMessage(final ResourceKey resourceKey, final String value,
                                     final long timeout, final String type) {

        return new PutMessage(timeout, this.provider, resourceKey.resourceId, value);
    }

    /**
     * Getter for the field <code>condition</code>.
     *
     * @return a {@link RequestResult} object.
     */
    public RequestResult getCondition() {
        return this.condition;
    }

    /**
     * Getter for the field <code>messageExecutor</code>.
     *
     * @return a {@link MessageExecutor} object.
     */
    public MessageExecutor getMessageExecutor() {
        return this.messageExecutor;
    }

    /**
     * Getter for the field <code>provider</code>.
     *
     * @return a {@link MessageProvider} object.
     */
    public MessageProvider getProvider() {
        return this.provider;
    }

    /**
     * Getter for the field <code>retryNumber</code>.
     *
     * @return a int.
     */
    public int getRetryNumber() {
        return this.retryNumber;
    }

    /**
     * sendMessage.
     *
     * @param message  a {@link Message} object.
     * @param callback a {@link ComlibCallback} object.
     */
    public void sendMessage(final Message message, final ComlibCallback callback) {
        // Behaves the same as the three-argument form with options set to null.
        sendMessage(message, callback, null);
    }

    /**
     * sendMessage.
     *
     * @param message  a {@link Message} object.
     * @param callback a {@link ComlibCallback} object.
     * @param options  a {@link RequestOptions} object.
     */
    public void sendMessage(final Message message, final ComlibCallback callback,
                            final RequestOptions options) {
        // A new forwarder wraps the callback on every call. CallbackForwarder does not override
        // equals, so each send offers a distinct object to addCallBackIfNotExists.
        ComlibCallback forwarder = new CallbackForwarder(callback);
        message.addCallBackIfNotExists(forwarder);
        // retryNumber is read at send time, so setRetryNumber affects only later sends.
        this.dispatcher.sendAsyncMessage(message, this.retryNumber);
    }

    /**
     * Setter for the field <code>condition</code>.
     *
     * @param condition a {@link RequestResult} object.
     */
    public void setCondition(final RequestResult condition) {
        this.condition = condition;
        this.dispatcher = new RequestContext(this.messageExecutor, condition);
    }

    /**
     * Setter for the field <code>retryNumber</code>.
     *
     * @param retryNumber a int.
     */
    public void setRetryNumber(final int retryNumber) {
        this.retryNumber = retryNumber;
    }

    /**
     * The HTTP codes, as strings, on which a request is sent again.
     */
    public static class RetryCodes extends java.util.ArrayList<String> {
    }

}
