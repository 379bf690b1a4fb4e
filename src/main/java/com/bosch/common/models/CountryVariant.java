/*
 * Enumerates country variants with codes 0 to 6. Each constant's text equals its name, so getText
 * and name() return the same string.
 */
package com.bosch.common.models;

public enum CountryVariant {
    FP_EUROPE(0x00, "FP_EUROPE"),
    FP_AUSTRALIA(0x01, "FP_AUSTRALIA"),
    FP_LN_USA(0x02, "FP_LN_USA"),
    FP_LN_EUROPE(0x03, "FP_LN_EUROPE"),
    FP_DNA_EUROPE(0x04, "FP_DNA_EUROPE"),
    FP_AUS_HAPPY(0x05, "FP_AUS_HAPPY"),
    FP_USA(0x06, "FP_USA");

    private int unit;
    private String text;

    private CountryVariant(int i, String s) {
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
