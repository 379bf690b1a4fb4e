/*
 * Callback contract delivering a Float result, or an inherited error message.
 */
package com.bosch.common.listeners;

public interface FloatListener extends BaseListener
{
    void onSuccess(Float value);
}
