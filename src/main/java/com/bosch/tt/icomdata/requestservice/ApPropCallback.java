/*
 * Delivers an ApProp built from a reply to an ApPropListener, together with the Message fixed at
 * construction. A successful reply is parsed by ResponseParser, read into an ApPropTemplate by
 * TemplateFactory and converted by ObjectFactory; error text passed to onError goes straight to
 * listener.onError.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.ApProp;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.ApPropListener;
import com.bosch.tt.icomdata.pojo.ApPropTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class ApPropCallback implements ComlibCallback {
    public final ApPropListener listener;
    public final Message message;

    public ApPropCallback(ApPropListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            // If TemplateFactory returns another type, the cast throws ClassCastException, which
            // the catch below turns into onError.
            ApPropTemplate apPropTemplate = (ApPropTemplate) TemplateFactory.create(bodyText, ApPropTemplate.class);
            ApProp apProp = ObjectFactory.create(apPropTemplate, ApProp.class);
            listener.onSuccess(rawJsonString, message, apProp);
        } catch (Exception e) {
            // The raw reply, not the exception, is passed as the error text.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
