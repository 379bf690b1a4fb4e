/*
 * Converts a reply for a recording request into a Recording for a RecordingListener. The Message
 * passed in is the one RequestServiceBlock built for the rewritten recording path, and it is
 * returned with every outcome; the body is read as a RecordingTemplate and converted by
 * ObjectFactory.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.listeners.RecordingListener;
import com.bosch.tt.icomdata.pojo.RecordingTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class RecordingCallback implements ComlibCallback {
    public final RecordingListener listener;
    public final Message message;

    public RecordingCallback(RecordingListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            RecordingTemplate recordingTemplate = (RecordingTemplate) TemplateFactory.create(bodyText, RecordingTemplate.class);
            Recording recording = ObjectFactory.create(recordingTemplate, Recording.class);
            listener.onSuccess(rawJsonString, message, recording);
        } catch (Exception e) {
            // Errors from parsing, conversion or the listener itself reach here and are reported
            // with the raw reply text.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
