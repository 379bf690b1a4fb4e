/*
 * Message link contract: registers any number of connection listeners, a single message listener,
 * and sends messages.
 */
package com.bosch.powerbus.api.interfaces;

import com.bosch.common.models.Message;

public interface Connection {
    void addConnectionListener(ConnectionListener listener);
    void removeConnectionListener(ConnectionListener listener);
    void setMessageListener(BleMessageListener messageListener);
    void sendMessage(Message message);
}
