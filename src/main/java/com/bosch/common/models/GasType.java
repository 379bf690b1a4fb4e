/*
 * Enumerates gas types with codes 0 to 4, plus NONE at -1. It maps raw codes back to constants and
 * gives a volume conversion ratio for each type.
 */
package com.bosch.common.models;

public enum GasType {
    NONE(-1, "NONE"),
    G20(0, "G20"),
    G30(1, "G30"),
    G31(2, "G31"),
    G25(3, "G25"),
    G20_18(4, "G20 1.8mm");

    /**
     * Volume conversion ratio per gas type, indexed by unit
     */
    private static final float[] volumeConversion = {9.45f, 27.86f, 24.44f, 8.12f, 8.12f};
    private int unit;
    private String text;

    GasType(int i, String s) {
        unit = i;
        text = s;
    }

    /**
     * Gets the Gas Type type
     *
     * @param unit
     * @return GasType
     */
    public static GasType getGasType(int unit) {
        // Any code outside 0 to 4, including NONE's own -1, yields NONE.
        switch (unit) {
            case 0:
                return G20;
            case 1:
                return G30;
            case 2:
                return G31;
            case 3:
                return G25;
            case 4:
                return G20_18;
            default:
                return NONE;
        }
    }

    public float getConversionRatio() {
        // The table is indexed by code, and NONE's -1 is clamped to 0, so NONE gets G20's ratio of
        // 9.45. G25 reads index 3, which gives 8.12.
        return volumeConversion[unit < 0 ? 0 : unit];
    }

    public String getText() {
        return text;
    }

    public int getUnit() {
        return unit;
    }
}
