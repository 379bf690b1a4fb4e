/*
 * Maps a ConnectionType to a Connection: DEMO yields a DemoConnection, while BLE and every other
 * value, WIFI and ZIGBEE included, yield a BleSerialConnection.
 */
package com.bosch.de.tt.prowaterheater.facade;

import android.content.Context;

import app.ble.BleSerialConnection;

import com.bosch.de.tt.prowaterheater.mvc.Base;
import com.bosch.powerbus.api.interfaces.Connection;

public class ConnectionFactory {

    public enum ConnectionType {
        DEMO, BLE, WIFI, ZIGBEE
    }

    public static Connection create(ConnectionType connectionType, Context context) {

        Connection connection;
        switch (connectionType) {
            case DEMO:
                connection = new DemoConnection();
                break;
            case BLE:
                // Base.log is read at call time, so it has to be assigned before a BLE connection
                // is created here.
                connection = new BleSerialConnection(context, Base.log);
                break;
            default:
                connection = new BleSerialConnection(context, Base.log);
                break;
        }
        return connection;
    }
}
