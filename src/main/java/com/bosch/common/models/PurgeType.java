/*
 * Enumerates purge modes: normal purge has code 0 and short purge has code 1.
 */
package com.bosch.common.models;

public enum PurgeType {
    NORMAL(0x0, "Normal Purge"),
    SHORT(0x01, "Short Purge");;

    private int unit;
    private String text;

    private PurgeType(int i, String s) {
        unit = i;
        text = s;
    }

    public String getText() {
        return text;
    }

    public int getUnit() {
        return unit;
    }
}
