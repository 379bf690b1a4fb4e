/*
 * Reads a reply as a RefEnumTemplate and converts it into a Circuit for a CircuitListener, passing
 * along the raw text and the Message given at construction. Error text given to onError and
 * failures at any step of the conversion both reach listener.onError.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.CircuitListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class CircuitCallback implements ComlibCallback {
    public final CircuitListener listener;
    public final Message message;

    public CircuitCallback(CircuitListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            RefEnumTemplate circuitTemplate = (RefEnumTemplate) TemplateFactory.create(bodyText, RefEnumTemplate.class);
            Circuit circuit = ObjectFactory.create(circuitTemplate, Circuit.class);
            // Because this call is inside the try, an exception from the listener here also leads
            // to listener.onError.
            listener.onSuccess(rawJsonString, message, circuit);
        } catch (Exception e) {
            // The exception is discarded; only the raw reply and the Message reach the listener.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
