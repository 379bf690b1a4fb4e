/*
 * Callback contract whose success carries no value; failures arrive through onError.
 */
package com.bosch.common.listeners;

public interface SetListener extends BaseListener
{
    void onSuccess();
}
