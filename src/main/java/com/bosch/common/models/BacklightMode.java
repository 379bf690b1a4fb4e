/*
 * Enumerates backlight modes: code 0 gives the default behaviour and code 1 keeps it always on.
 */
package com.bosch.common.models;

public enum BacklightMode {
    DEFAULT(0x00, "Default Mode"),
    ON(0x01, "Always ON");

    private int unit;
    private String text;

    private BacklightMode(int i, String s) {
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
