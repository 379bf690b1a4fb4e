/*
 * Converts a reply into a SystemInfo for a SystemInfoListener by way of ResponseParser, then a
 * SystemInfoTemplate from TemplateFactory, then ObjectFactory. Both the success and error
 * callbacks carry the Message given at construction.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.SystemInfo;
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener;
import com.bosch.tt.icomdata.pojo.SystemInfoTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class SystemInfoCallback implements ComlibCallback {
    public final SystemInfoListener listener;
    public final Message message;

    public SystemInfoCallback(SystemInfoListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            // An unexpected template type fails this cast, and the catch below reports it like any
            // other failure.
            SystemInfoTemplate systemInfoTemplate = (SystemInfoTemplate) TemplateFactory.create(bodyText, SystemInfoTemplate.class);
            SystemInfo systemInfo = ObjectFactory.create(systemInfoTemplate, SystemInfo.class);
            listener.onSuccess(rawJsonString, message, systemInfo);
        } catch (Exception e) {
            // The raw reply, not the exception, is given as error text; this also covers an
            // exception thrown by the listener.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
