/*
 * Delivers a HeatingCircuit to a HeatingCircuitListener from a reply read as the generic
 * RefEnumTemplate and converted by ObjectFactory. On success the listener receives the raw text,
 * the stored Message and the result; error text and any conversion failure go to listener.onError
 * with that Message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.HeatingCircuit;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.HeatingCircuitListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class HeatingCircuitCallback implements ComlibCallback {
    public final HeatingCircuitListener listener;
    public final Message message;

    public HeatingCircuitCallback(HeatingCircuitListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            RefEnumTemplate circuitTemplate = (RefEnumTemplate) TemplateFactory.create(bodyText, RefEnumTemplate.class);
            HeatingCircuit heatingCircuit = ObjectFactory.create(circuitTemplate, HeatingCircuit.class);
            listener.onSuccess(rawJsonString, message, heatingCircuit);
        } catch (Exception e) {
            // Catches any Exception from parsing, the cast, conversion or the listener itself, and
            // reports the raw reply as error text.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
