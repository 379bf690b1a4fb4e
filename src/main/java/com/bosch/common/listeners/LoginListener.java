/*
 * Login callbacks: success with an Object, a NOK error, a password prompt, or an error message.
 */
package com.bosch.common.listeners;

public interface LoginListener extends BaseListener
{
    void onSuccess(Object msg);

    void onErrorNOK();

    void onAskPass();
}
