/*
 * Enumerates setpoint modes: code 0 allows normal selection and code 1 locks the setpoint.
 */
package com.bosch.common.models;

public enum SetpointType {
    NORMAL(0x00, "Normal Setpoint Selection"),
    LOCKED(0x01, "Setpoint Locked");

    private int unit;
    private String text;

    private SetpointType(int i, String s) {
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
