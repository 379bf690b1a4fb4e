/*
 * Callback contract delivering a String value, or an inherited error message.
 */
package com.bosch.common.listeners;

public interface StringListener extends BaseListener
{
    void onSuccess(String value);
}
