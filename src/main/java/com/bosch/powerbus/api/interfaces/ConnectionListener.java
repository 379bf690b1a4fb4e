/*
 * Callbacks for when a link becomes connected or disconnected.
 */
package com.bosch.powerbus.api.interfaces;

public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
}
