/*
 * A Message whose send writes the stored value to its resource through the provider's putResponse,
 * which answers through the given callback.
 */
package com.bosch.tt.comprovider.message;

/**
 * Writes a JSON value to a resource.
 */
public class PutMessage extends Message {

    /**
     * The JSON body of the write, passed on unchanged.
     */
    public final String value;

    public PutMessage(long timeout, MessageProvider provider, String resourceId, String value) {
        super(resourceId, provider, timeout);
        this.value = value;
    }

    @Override
    public void send(ComlibCallback callback) {
        provider.putResponse(resourceId, value, callback);
    }
}
