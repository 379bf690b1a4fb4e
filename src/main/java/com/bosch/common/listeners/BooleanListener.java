/*
 * Callback contract delivering a Boolean result, or an inherited error message.
 */
package com.bosch.common.listeners;

public interface BooleanListener extends BaseListener
{
    void onSuccess(Boolean bool);
}
