/*
 * Enumerates Celsius and Fahrenheit with codes 0 and 1 and their degree-symbol texts, and converts
 * a raw code back to a unit.
 */
package com.bosch.common.models;

public enum TemperatureUnit {
    C(0, "ºC"),
    F(1, "ºF");

    private int tempUnit;
    private String tempUnitText;

    private TemperatureUnit(int unit, String text) {
        tempUnit = unit;
        tempUnitText = text;
    }

    public static TemperatureUnit valueOfInt(int value) {
        switch (value) {
            case 0:
                return C;
            case 1:
                return F;
            // Any code other than 1 falls back to Celsius; for example, 2 and -1 both give C.
            default:
                return C;
        }
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public String getTempUnitText() {
        return tempUnitText;
    }
}
