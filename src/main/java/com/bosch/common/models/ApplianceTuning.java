/*
 * Enumerates tuning steps AT0 to AT40, where each constant's code equals its number and its text
 * is that number in decimal; for example, AT26 has code 0x1a, which is 26.
 */
package com.bosch.common.models;

public enum ApplianceTuning {
    AT0(0x00, "0"), AT1(0x01, "1"), AT2(0x02, "2"), AT3(0x03, "3"), AT4(0x04, "4"),
    AT5(0x05, "5"), AT6(0x06, "6"), AT7(0x07, "7"), AT8(0x08, "8"), AT9(0x09, "9"),
    AT10(0x0a, "10"), AT11(0x0b, "11"), AT12(0x0c, "12"), AT13(0x0d, "13"), AT14(0x0e, "14"),
    AT15(0x0f, "15"), AT16(0x10, "16"), AT17(0x11, "17"), AT18(0x12, "18"), AT19(0x13, "19"),
    AT20(0x14, "20"), AT21(0x15, "21"), AT22(0x16, "22"), AT23(0x17, "23"), AT24(0x18, "24"),
    AT25(0x19, "25"), AT26(0x1a, "26"), AT27(0x1b, "27"), AT28(0x1c, "28"), AT29(0x1d, "29"),
    AT30(0x1e, "30"), AT31(0x1f, "31"), AT32(0x20, "32"), AT33(0x21, "33"), AT34(0x22, "34"),
    AT35(0x23, "35"), AT36(0x24, "36"), AT37(0x25, "37"), AT38(0x26, "38"), AT39(0x27, "39"),
    AT40(0x28, "40");

    private int unit;
    private String text;

    private ApplianceTuning(int i, String s) {
        unit = i;
        text = s;
    }

    public String getText() {
        return text;
    }

    /**
     * Codes run from 0 to 40 in declaration order, so getUnit equals ordinal() for every constant.
     */
    public int getUnit() {
        return unit;
    }
}
