/*
 * Enumerates the bypass setting: code 0 disables it and code 1 enables it, each with display text.
 */
package com.bosch.common.models;

public enum BypassFunction {
    DISABLE(0x00, "Disable"),
    ENABLE(0x01, "Enable");

    private int unit;
    private String text;

    private BypassFunction(int i, String s) {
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
