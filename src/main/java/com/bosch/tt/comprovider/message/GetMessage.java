package com.bosch.tt.comprovider.message;

/**
 * Reads a resource.
 */
public class GetMessage extends Message {

    public GetMessage(String resourceId, MessageProvider provider, long maxAge) {
        this(maxAge, provider, resourceId, null);
    }

    /** maxAge is what the request services call the timeout; the type (always null) is not used. */
    public GetMessage(long maxAge, MessageProvider provider, String resourceId, String type) {
        super(resourceId, provider, maxAge);
    }

    @Override
    public void send(ComlibCallback callback) {
        provider.getResponse(resourceId, callback);
    }
}
