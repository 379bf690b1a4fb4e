/*
 * Checked exception thrown when a command is requested while no device connection is up.
 */
package com.bosch.powerbus.api;

@SuppressWarnings("WeakerAccess")
public class NotConnectedException extends Exception
{
    public NotConnectedException(String message)
    {
        super(message);
    }
}
