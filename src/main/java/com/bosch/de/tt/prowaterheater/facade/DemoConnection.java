/*
 * Connection with no device behind it; it only keeps the listeners registered with it, and nothing
 * in it calls them back.
 */
package com.bosch.de.tt.prowaterheater.facade;

import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;
import com.bosch.powerbus.api.interfaces.Connection;
import com.bosch.powerbus.api.interfaces.ConnectionListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class DemoConnection implements Connection {

    /**
     * A CopyOnWriteArrayList lets listeners be added or removed while another thread walks the
     * list. Adding the same listener twice stores it twice, and remove drops only the first match.
     */
    public CopyOnWriteArrayList connectionListeners = new CopyOnWriteArrayList();

    @Override
    public void addConnectionListener(ConnectionListener connectionListener) {
        connectionListeners.add(connectionListener);
    }

    @Override
    public void removeConnectionListener(ConnectionListener connectionListener) {
        connectionListeners.remove(connectionListener);
    }

    @Override
    public void sendMessage(Message message) {
        throw new RuntimeException("not implemented yet");
    }

    @Override
    public void setMessageListener(BleMessageListener messageListener) {
        throw new RuntimeException("not implemented yet");
    }

}
