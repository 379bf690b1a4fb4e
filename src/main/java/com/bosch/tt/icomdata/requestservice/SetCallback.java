/*
 * Passes the reply to a set request straight to a SetListener with the stored Message, without
 * parsing it; error text is forwarded the same way.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.listeners.SetListener;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

public final class SetCallback implements ComlibCallback {
    public final SetListener listener;
    public final Message message;

    public SetCallback(SetListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            listener.onSuccess(rawJsonString, message);
        } catch (Exception e) {
            // Reached only if the listener's onSuccess throws; the listener then also gets onError
            // with the raw reply.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
