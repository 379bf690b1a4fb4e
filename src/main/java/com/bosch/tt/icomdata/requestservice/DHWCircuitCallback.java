/*
 * Converts a reply for one Message into a DHWCircuit for a DHWCircuitListener. ResponseParser
 * extracts the body text, TemplateFactory reads it as a RefEnumTemplate and ObjectFactory builds
 * the DHWCircuit; the listener receives it with the raw text and the Message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.DHWCircuitListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class DHWCircuitCallback implements ComlibCallback {
    public final DHWCircuitListener listener;
    public final Message message;

    public DHWCircuitCallback(DHWCircuitListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            RefEnumTemplate dhwCircuitTemplate = (RefEnumTemplate) TemplateFactory.create(bodyText, RefEnumTemplate.class);
            DHWCircuit dhwCircuit = ObjectFactory.create(dhwCircuitTemplate, DHWCircuit.class);
            listener.onSuccess(rawJsonString, message, dhwCircuit);
        } catch (Exception e) {
            // Any Exception in the steps above, the listener call included, is reported here using
            // the raw reply as error text; Errors are not caught.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
