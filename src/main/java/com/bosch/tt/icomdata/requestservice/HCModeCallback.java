/*
 * Converts a reply into an HCMode for an HCModeListener, reading the body as an HCModeTemplate and
 * building the result with ObjectFactory. Both callback methods pass the Message stored at
 * construction to the listener.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.HCMode;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.HCModeListener;
import com.bosch.tt.icomdata.pojo.HCModeTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class HCModeCallback implements ComlibCallback {
    public final HCModeListener listener;
    public final Message message;

    public HCModeCallback(HCModeListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            HCModeTemplate hcModeTemplate = (HCModeTemplate) TemplateFactory.create(bodyText, HCModeTemplate.class);
            HCMode hcMode = ObjectFactory.create(hcModeTemplate, HCMode.class);
            // This call is inside the try, so an exception from the listener leads to its onError
            // as well.
            listener.onSuccess(rawJsonString, message, hcMode);
        } catch (Exception e) {
            // The error text here is the raw reply; the exception is discarded.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
