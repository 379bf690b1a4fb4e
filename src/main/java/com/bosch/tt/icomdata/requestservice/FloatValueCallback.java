/*
 * Turns a reply into a FloatValue for a FloatValueListener: raw text to body text via
 * ResponseParser, body to FloatValueTemplate via TemplateFactory, template to FloatValue via
 * ObjectFactory. The listener gets the raw text and the Message fixed at construction with either
 * outcome.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class FloatValueCallback implements ComlibCallback {
    public final FloatValueListener listener;
    public final Message message;

    public FloatValueCallback(FloatValueListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            // A mismatched return type from TemplateFactory throws ClassCastException here, which
            // the catch turns into onError.
            FloatValueTemplate floatValueTemplate = (FloatValueTemplate) TemplateFactory.create(bodyText, FloatValueTemplate.class);
            FloatValue floatValue = ObjectFactory.create(floatValueTemplate, FloatValue.class);
            listener.onSuccess(rawJsonString, message, floatValue);
        } catch (Exception e) {
            // The raw reply is sent as the error text and the exception is dropped.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
