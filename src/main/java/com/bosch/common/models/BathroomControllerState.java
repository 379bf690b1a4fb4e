/*
 * Enumerates bathroom controller states, where ON has code 0 and OFF has code 1, the reverse of a
 * boolean flag.
 */
package com.bosch.common.models;

public enum BathroomControllerState {
    ON(0x0, "On"),
    OFF(0x01, "OFF"),;

    private int unit;
    private String text;

    private BathroomControllerState(int i, String s) {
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
