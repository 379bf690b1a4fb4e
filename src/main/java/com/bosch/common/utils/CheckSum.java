/*
 * Computes and checks a one-byte additive checksum over a frame, skipping its first two and last
 * three bytes; check compares the sum with the byte third from the end.
 */
package com.bosch.common.utils;

public class CheckSum {

    public static byte calculate(byte[] data) {
        return calculate(data, data.length);
    }

    public static boolean check(byte[] data) {
        return check(data, data.length);
    }

    public static byte calculate(byte[] data, int size) {
        byte checksum = 0;
        for (int i = 2; i < (size - 3); i++) {
            checksum += data[i];
        }
        return checksum;
    }

    public static boolean check(byte[] data, int size) {
        // Shorter frames fail outright.
        if (size < 5) {
            return false;
        }
        byte cs = calculate(data, size);
        if (cs == data[size - 3]) {
            return true;
        } else {
            return false;
        }
    }

}
