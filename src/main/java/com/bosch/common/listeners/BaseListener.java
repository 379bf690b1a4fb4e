package com.bosch.common.listeners;

/**
 * Base listener with the error callback shared by every listener
 */
public interface BaseListener
{
    /**
     * Shared failure callback for every listener; msg describes the error.
     */
    void onError(String msg);
}
