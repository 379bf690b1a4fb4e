/*
 * Enumerates appliance power classes by codes 0 to 2; codes 1 and 2 each cover two capacities.
 */
package com.bosch.common.models;

public enum AppliancePower {
    L12(0x00, "12L"),
    L15_OR_L16(0x01, "15L or 16L"),
    L18_OR_L20(0x02, "18L or 20L");

    private int unit;
    private String text;

    private AppliancePower(int i, String s) {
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
