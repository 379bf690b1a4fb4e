/*
 * Enumerates appliance types: residential has code 0 and commercial has code 1, each with display
 * text.
 */
package com.bosch.common.models;

public enum ApplianceType {
    RESIDENTIAL(0x00, "Residential"),
    COMMERCIAL(0x01, "Commercial");

    private int unit;
    private String text;

    private ApplianceType(int i, String s) {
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
