/*
 * Callback contract delivering a primitive int, so success never carries null.
 */
package com.bosch.common.listeners;

public interface IntListener extends BaseListener
{
    void onSuccess(int value);
}
