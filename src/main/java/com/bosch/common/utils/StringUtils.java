/*
 * Turns bytes into binary or hex text, maps hex digit characters to values, and builds integer
 * ranges; the hex formatters index hexArray by each byte's high and low four bits.
 */
package com.bosch.common.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String byteToBits(byte b) {
        char[] array = new char[8];
        for (int i = 0; i < 8; i++) {
            // Bit i goes to index 7 - i, so the highest bit prints first: 5 gives 00000101.
            array[7 - i] = ((0x1 << i) & b) != 0 ? '1' : '0';
        }
        return new String(array);
    }

    public static String byteToHex(byte byteData) {
        // Masking with 0xFF stops sign extension, so -1 reads as 255 and prints FF.
        int v = byteData & 0xFF;
        char[] hexChars = new char[2];
        hexChars[0] = hexArray[v >>> 4];
        hexChars[1] = hexArray[v & 0x0F];
        return new String(hexChars);
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHex(bytes, bytes.length);
    }

    public static byte[] convertCharsToHexBytes(char[] chars) {
        int resultArraySize = chars.length;
        byte[] resultBytes = new byte[resultArraySize];

        for (int i = 0; i < resultArraySize; i++) {
            int tmp = chars[i];
            if (tmp >= '0' && tmp <= '9') {
                tmp -= '0';
                resultBytes[i] = (byte) tmp;
            } else if (tmp >= 'a' && tmp <= 'f') {
                tmp -= 'a';
                resultBytes[i] = (byte) (10 + tmp);
            } else if (tmp >= 'A' && tmp <= 'F') {
                tmp -= 'A';
                resultBytes[i] = (byte) (10 + tmp);
            } else {
                // Each char maps to its own value, not a packed pair, and any non-hex char gives
                // -1: "aF3" yields 10, 15, 3.
                resultBytes[i] = (byte) -1;
            }
        }
        return resultBytes;
    }

    public static List<Integer> makeIntegerSequence(int startValue, int endValue) {
        List<Integer> resultSequence = new ArrayList<>();
        // Both bounds are inclusive; a start above the end returns an empty list.
        for (int i = startValue; i <= endValue; i++) {
            resultSequence.add(i);
        }
        return resultSequence;
    }

    public static String bytesToHex(byte[] bytes, int size) {
        // Three chars per byte, digits then a space, so {0x0A, 0xFF} gives "0A FF ".
        char[] hexChars = new char[size * 3];
        for (int j = 0; j < size; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 3] = hexArray[v >>> 4];
            hexChars[j * 3 + 1] = hexArray[v & 0x0F];
            hexChars[j * 3 + 2] = ' ';
        }
        return new String(hexChars);
    }

}
