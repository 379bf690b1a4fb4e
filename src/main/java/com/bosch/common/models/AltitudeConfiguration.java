/*
 * Enumerates altitude ranges, each pairing a code from 0x00 to 0x06 with display text; the code
 * rises by one with each 500 m band above 0 m.
 */
package com.bosch.common.models;

public enum AltitudeConfiguration {
    M0(0x00, "0m"),
    M0_M500(0x01, "0-500m"),
    M500_M1000(0x02, "500-1000m"),
    M1000_M1500(0x03, "1000-1500m"),
    M1500_M2000(0x04, "1500-2000m"),
    M2000_M2500(0x05, "2000-2500m"),
    M2500_M3000(0x06, "2500-3000m");

    private int unit;
    private String text;

    private AltitudeConfiguration(int i, String s) {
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
