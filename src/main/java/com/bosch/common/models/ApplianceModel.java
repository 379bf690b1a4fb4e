/*
 * Enumerates appliance models: INDOOR has code 0 and OUTDOOR has code 1, each with matching text.
 */
package com.bosch.common.models;

public enum ApplianceModel {
    INDOOR(0x0, "INDOOR"),
    OUTDOOR(0x1, "OUTDOOR");

    private int unit;
    private String text;

    private ApplianceModel(int i, String s) {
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
