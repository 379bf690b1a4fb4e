/*
 * Delivers an ExtraDHW to an ExtraDHWListener from a reply that is first read as a
 * RefEnumTemplate. The Message stored at construction accompanies both the success and the error
 * path.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.ExtraDHW;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.ExtraDHWListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class ExtraDHWCallback implements ComlibCallback {
    public final ExtraDHWListener listener;
    public final Message message;

    public ExtraDHWCallback(ExtraDHWListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            // The reply body goes into the generic RefEnumTemplate, and ObjectFactory turns that
            // into an ExtraDHW.
            RefEnumTemplate extraDHWTemplate = (RefEnumTemplate) TemplateFactory.create(bodyText, RefEnumTemplate.class);
            ExtraDHW extraDHW = ObjectFactory.create(extraDHWTemplate, ExtraDHW.class);
            listener.onSuccess(rawJsonString, message, extraDHW);
        } catch (Exception e) {
            // Reached on any Exception in the try, the listener's own onSuccess included; the raw
            // reply is passed as error text.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
