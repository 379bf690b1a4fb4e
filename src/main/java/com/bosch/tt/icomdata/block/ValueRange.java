package com.bosch.tt.icomdata.block;

/**
 * The lowest and highest value a setting takes.
 */
public class ValueRange {

    public final int min;

    public final int max;

    public ValueRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
