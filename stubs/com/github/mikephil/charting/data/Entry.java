// Stand-in for MPAndroidChart's Entry (the library is not served from a registry).
package com.github.mikephil.charting.data;

/**
 * One point of a data set: a value at an x index.
 */
public class Entry {

    public float value;

    public int xIndex;

    public Entry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
