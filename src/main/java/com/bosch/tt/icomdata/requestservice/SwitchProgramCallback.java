/*
 * Delivers a SwitchProgram built from a reply to a SwitchProgramListener. The body text extracted
 * by ResponseParser is read into a SwitchProgramTemplate and converted by ObjectFactory. The
 * listener gets it with the raw text and the Message fixed at construction, and onError forwards
 * its text with that Message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.listeners.SwitchProgramListener;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class SwitchProgramCallback implements ComlibCallback {
    public final SwitchProgramListener listener;
    public final Message message;

    public SwitchProgramCallback(SwitchProgramListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            SwitchProgramTemplate switchProgramTemplate = (SwitchProgramTemplate) TemplateFactory.create(bodyText, SwitchProgramTemplate.class);
            SwitchProgram switchProgram = ObjectFactory.create(switchProgramTemplate, SwitchProgram.class);
            listener.onSuccess(rawJsonString, message, switchProgram);
        } catch (Exception e) {
            // Failures in parsing, conversion or the listener's own onSuccess all arrive here and
            // are reported with the raw reply.
            listener.onError(rawJsonString, message);
        }
    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
