/*
 * Enumerates measurement systems: metric has code 0, imperial has code 1 and undefined has code 2,
 * each with display text.
 */
package com.bosch.common.models;

public enum UnitType {
    METRIC(0x00, "Metric"),
    IMPERIAL(0x01, "Imperial"),
    UNDEFINED(0x02, "Undefined");

    private int unit;
    private String text;

    private UnitType(int i, String s) {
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
