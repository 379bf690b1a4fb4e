/*
 * Enumerates startup modes: low water flow startup has code 0 and normal startup has code 1.
 */
package com.bosch.common.models;

public enum StartupType {

    LOW_WATER_FLOW(0x00, "Low water flow Startup"),
    NORMAL(0x01, "Normal");;

    private int unit;
    private String text;

    private StartupType(int i, String s) {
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
