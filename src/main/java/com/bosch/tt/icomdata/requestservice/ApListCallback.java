/*
 * Converts the reply to a sent Message into an ApList for an ApListListener. onSuccess runs the
 * raw text through ResponseParser, then TemplateFactory (as ApListTemplate), then ObjectFactory,
 * and gives the listener the raw text, the stored Message and the ApList. onError forwards the
 * error text it receives, with the same Message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.ApList;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.ApListListener;
import com.bosch.tt.icomdata.pojo.ApListTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class ApListCallback implements ComlibCallback {
    public final ApListListener listener;
    public final Message message;

    public ApListCallback(ApListListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            ApListTemplate apListTemplate = (ApListTemplate) TemplateFactory.create(bodyText, ApListTemplate.class);
            ApList apList = ObjectFactory.create(apListTemplate, ApList.class);
            listener.onSuccess(rawJsonString, message, apList);
        } catch (Exception e) {
            // Any exception in the try lands here, including one thrown by listener.onSuccess, and
            // the listener then gets the raw response as error text; the exception itself is
            // dropped.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
