/*
 * Builds Notifications from a reply and passes them to a NotificationsListener. onSuccess chains
 * ResponseParser, TemplateFactory with NotificationsTemplate, and ObjectFactory. A failure at any
 * step, or in the listener call, falls through to listener.onError with the raw reply, while
 * onError forwards its own error text directly.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.listeners.NotificationsListener;
import com.bosch.tt.icomdata.pojo.NotificationsTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;

import net.ResponseParser;

public final class NotificationsCallback implements ComlibCallback {
    public final NotificationsListener listener;
    public final Message message;

    public NotificationsCallback(NotificationsListener listener, Message message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onSuccess(String rawJsonString) {
        try {
            ResponseParser responseParser = new ResponseParser(rawJsonString);
            final String bodyText = responseParser.getBodyText();
            // A ClassCastException from an unexpected template type is caught below like any other
            // failure.
            NotificationsTemplate notificationsTemplate = (NotificationsTemplate) TemplateFactory.create(bodyText, NotificationsTemplate.class);
            Notifications notifications = ObjectFactory.create(notificationsTemplate, Notifications.class);
            listener.onSuccess(rawJsonString, message, notifications);
        } catch (Exception e) {
            // The Message given at construction accompanies the error too.
            listener.onError(rawJsonString, message);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        listener.onError(errorMessage, message);
    }
}
