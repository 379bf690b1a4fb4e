/*
 * Bundles the addressing, timing and logging parameters that FacadeFactory hands to PowerBusApi
 * when it builds a PowerBus facade. The full constructor opens a BLE connection itself through
 * ConnectionFactory. The empty constructor leaves everything at its defaults, to be filled through
 * the setters or the public fields, and isValid() tells whether enough has been set.
 */
package com.bosch.de.tt.prowaterheater.facade;

import android.content.Context;

import com.bosch.common.log.Log;
import com.bosch.powerbus.api.interfaces.Connection;

public class BLEConnectionInfo {

    public Connection connection;

    public byte sender;
    public byte receiver;
    public byte receiverLogin;

    public int timeout;
    public int retries;

    public Log log;

    public BLEConnectionInfo(Context context, byte sender, byte receiver, byte receiverLogin, int timeout, int retries, Log log) {
        // ConnectionFactory builds the BleSerialConnection with Base.log, not with the log
        // argument, so Base.log should be assigned before this constructor runs.
        this.connection = ConnectionFactory.create(ConnectionFactory.ConnectionType.BLE, context);

        this.sender = sender;
        this.receiver = receiver;
        this.receiverLogin = receiverLogin;

        this.timeout = timeout;
        this.retries = retries;

        this.log = log;
    }

    /**
     * Leaves connection and log null and every number zero, so isValid() returns false until they
     * are filled.
     */
    public BLEConnectionInfo() {
    }

    public Connection getConnection() {
        return connection;
    }

    public Log getLog() {
        return log;
    }

    public byte getReceiver() {
        return receiver;
    }

    public byte getReceiverLogin() {
        return receiverLogin;
    }

    public int getRetries() {
        return retries;
    }

    public byte getSender() {
        return sender;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * receiverLogin and retries are not checked: an info with a connection, a log, sender 0x21,
     * receiver 0x05 and timeout 6 passes even with retries 0.
     */
    public boolean isValid() {
        return connection != null
                && sender != 0x00
                && receiver != 0x00
                && timeout != 0
                && log != null;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setLog(Log log) {
        this.log = log;
    }

    public void setReceiver(byte receiver) {
        this.receiver = receiver;
    }

    public void setReceiverLogin(byte receiverLogin) {
        this.receiverLogin = receiverLogin;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setSender(byte sender) {
        this.sender = sender;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
