/*
 * Maps numeric security keys to enum constants and short labels in both directions, falling back
 * to SECURITY_INVALID when a key or label is not recognised.
 */
package com.bosch.tt.icomdata.block;

import java.util.LinkedHashMap;

public enum SecType {
    SECURITY_OPEN(1),
    SECURITY_WEP(2),
    SECURITY_WPA2(3),
    SECURITY_INVALID(-1);

    public int key;

    private SecType(int key) {
        this.key = key;
    }

    public String getDescription() {
        return getDescription(key);
    }

    public int getKey() {
        return key;
    }

    /**
     * Filled in its initializer after all constants exist, so each constant's key can be read
     * here; key -1 maps to INVALID.
     */
    public static final LinkedHashMap<Integer, String> DESCRIPTIONS = new LinkedHashMap<Integer, String>() {
        {
            put(SECURITY_OPEN.key, "OPEN");
            put(SECURITY_WEP.key, "WEP");
            put(SECURITY_WPA2.key, "WPA2");
            put(SECURITY_INVALID.key, "INVALID");
        }
    };

    /**
     * Unknown keys map to the INVALID label: 7 yields INVALID, while 3 yields WPA2.
     */
    public static String getDescription(int key) {
        return DESCRIPTIONS.get(DESCRIPTIONS.containsKey(key) ? key : SECURITY_INVALID.key);
    }

    /**
     * Compares each constant's label with the argument. No match, or null, returns
     * SECURITY_INVALID, and the label INVALID resolves to SECURITY_INVALID too.
     */
    public static SecType getType(String description) {
        SecType result = SECURITY_INVALID;
        for (SecType current : SecType.values()) {
            if (current.getDescription().equals(description)) {
                result = current;
                break;
            }
        }
        return result;
    }

    public static SecType getType(int key) {
        SecType result = SECURITY_INVALID;
        for (SecType current : SecType.values()) {
            if (current.key == key) {
                result = current;
                break;
            }
        }
        return result;
    }

}
