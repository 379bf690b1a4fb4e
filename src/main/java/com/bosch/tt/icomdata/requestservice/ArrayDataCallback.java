/*
 * Maps a reply for one sent Message to an ArrayData for an ArrayDataListener. onSuccess goes from
 * raw text to body text, to an ArrayDataTemplate, to ArrayData, and calls the listener once with
 * all of it. onError forwards its error text and the stored Message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.ArrayDataListener;
import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class ArrayDataCallback implements ComlibCallback {
    public final ArrayDataListener listener;
    public final Message message;

    public ArrayDataCallback(ArrayDataListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            ArrayDataTemplate arrayDataTemplate = (ArrayDataTemplate) TemplateFactory.create(bodyText, ArrayDataTemplate.class);
            ArrayData arrayData = ObjectFactory.create(arrayDataTemplate, ArrayData.class);
            listener.onSuccess(rawJsonString, message, arrayData);
        } catch (Exception e) {
            // Failures at any step in the try, including inside the listener's own onSuccess, end
            // here with the raw text as error text.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
