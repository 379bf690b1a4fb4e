/*
 * Builds a GroupValue from a reply and hands it to a GroupValueListener with the raw text and the
 * Message given at construction. Parsing goes through ResponseParser, TemplateFactory
 * (GroupValueTemplate) and ObjectFactory in that order; any failure there, or any error text given
 * to onError, ends in listener.onError.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.GroupValue;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.GroupValueListener;
import com.bosch.tt.icomdata.pojo.GroupValueTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class GroupValueCallback implements ComlibCallback {
    public final GroupValueListener listener;
    public final Message message;

    public GroupValueCallback(GroupValueListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            GroupValueTemplate groupValueTemplate = (GroupValueTemplate) TemplateFactory.create(bodyText, GroupValueTemplate.class);
            GroupValue groupValue = ObjectFactory.create(groupValueTemplate, GroupValue.class);
            listener.onSuccess(rawJsonString, message, groupValue);
        } catch (Exception e) {
            // The listener also lands here if its own onSuccess throws, and it then gets the raw
            // reply as error text.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
