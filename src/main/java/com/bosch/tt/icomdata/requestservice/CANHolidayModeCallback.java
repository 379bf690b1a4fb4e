/*
 * Turns a reply into a CANHolidayMode for a CANHolidayModeListener. The body text is read as the
 * shared RefEnumTemplate, not a template of its own, and ObjectFactory converts that template into
 * CANHolidayMode. The listener then gets it with the raw text and the stored Message, and onError
 * forwards its text with that Message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.CANHolidayMode;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.CANHolidayModeListener;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class CANHolidayModeCallback implements ComlibCallback {
    public final CANHolidayModeListener listener;
    public final Message message;

    public CANHolidayModeCallback(CANHolidayModeListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            RefEnumTemplate canHolidayModeTemplate = (RefEnumTemplate) TemplateFactory.create(bodyText, RefEnumTemplate.class);
            CANHolidayMode canHolidayMode = ObjectFactory.create(canHolidayModeTemplate, CANHolidayMode.class);
            listener.onSuccess(rawJsonString, message, canHolidayMode);
        } catch (Exception e) {
            // Parsing, conversion or listener failures all arrive here and are reported with the
            // raw reply text.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
