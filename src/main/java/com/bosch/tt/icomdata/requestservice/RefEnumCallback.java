/*
 * Reads a reply as a RefEnumTemplate and converts it into a RefEnum for a RefEnumListener; the
 * circuit and mode callbacks read their replies into the same template. The listener receives the
 * raw text and the stored Message on success and on error.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.listeners.RefEnumListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class RefEnumCallback implements ComlibCallback {
    public final RefEnumListener listener;
    public final Message message;

    public RefEnumCallback(RefEnumListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            RefEnumTemplate refEnumTemplate = (RefEnumTemplate) TemplateFactory.create(bodyText, RefEnumTemplate.class);
            RefEnum refEnum = ObjectFactory.create(refEnumTemplate, RefEnum.class);
            // This call is inside the try, so an exception from the listener also triggers
            // onError.
            listener.onSuccess(rawJsonString, message, refEnum);
        } catch (Exception e) {
            // The raw reply text is passed as error text; the exception is dropped.
            listener.onError(rawJsonString, message);
        }
    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
