package com.bosch.tt.icomdata.util;

/**
 * Number checks on text.
 */
public class NumberUtils {

    /** True for a decimal number such as "21", "-3" or "21.5". */
    public static boolean isNumeric(final String text) {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }
}
