package com.bosch.common.models;

/**
 * Startup delay setting of the appliance, within the bounds given (0 to 60 where it is built).
 * setValue stores any value; the callers check the range themselves.
 */
public class StartupDelay {
    private final int min;
    private final int max;
    private int value;

    public StartupDelay(int min, int max) {
        this.min = min;
        this.max = max;
        this.value = min;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
