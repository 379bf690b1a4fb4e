/*
 * Shared static byte counter, guarded by synchronization, that hands out sequential message ids.
 */
package com.bosch.powerbus.api.utils;

public class MessageIdGenerator {

    private static byte id = 0;

    public static synchronized void init(){
        id = 0;
    }

    public static synchronized byte next(){

        // Returns the current value and then increments it, so after 127 the next id wraps to
        // -128.
        return  id++;
    }

}
