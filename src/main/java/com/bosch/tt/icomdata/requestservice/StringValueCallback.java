/*
 * Turns a reply into a StringValue for a StringValueListener: ResponseParser extracts the body
 * text, TemplateFactory reads it as a StringValueTemplate and ObjectFactory builds the
 * StringValue. The listener gets the raw text and the Message stored at construction, on success
 * and on error.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class StringValueCallback implements ComlibCallback {
    public final StringValueListener listener;
    public final Message message;

    public StringValueCallback(StringValueListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            StringValueTemplate stringValueTemplate = (StringValueTemplate) TemplateFactory.create(bodyText, StringValueTemplate.class);
            StringValue stringValue = ObjectFactory.create(stringValueTemplate, StringValue.class);
            listener.onSuccess(rawJsonString, message, stringValue);
        } catch (Exception e) {
            // Any Exception above, including one from the listener, ends here with the raw reply
            // as error text.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
