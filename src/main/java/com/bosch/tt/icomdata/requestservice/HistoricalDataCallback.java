/*
 * Turns a reply into HistoricalData for a HistoricalDataListener. ResponseParser parses the raw
 * text, TemplateFactory reads its body into a HistoricalDataTemplate, and ObjectFactory builds the
 * HistoricalData. The listener gets that with the raw text and the Message fixed at construction,
 * and onError forwards its text with that Message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.HistoricalData;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.HistoricalDataListener;
import com.bosch.tt.icomdata.pojo.HistoricalDataTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class HistoricalDataCallback implements ComlibCallback {
    public final HistoricalDataListener listener;
    public final Message message;

    public HistoricalDataCallback(HistoricalDataListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            HistoricalDataTemplate historicalDataTemplate = (HistoricalDataTemplate) TemplateFactory.create(bodyText, HistoricalDataTemplate.class);
            HistoricalData historicalData = ObjectFactory.create(historicalDataTemplate, HistoricalData.class);
            listener.onSuccess(rawJsonString, message, historicalData);
        } catch (Exception e) {
            // Any Exception in the try, the listener's own included, ends here; the listener gets
            // the raw reply, not the exception.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
