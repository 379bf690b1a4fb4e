// Stand-in for MPAndroidChart's DataSet (the library is not served from a registry).
package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * A labelled series of entries with its colours and the minimum, maximum and sum of its values.
 */
public class DataSet {

    public ArrayList<Integer> colors = new ArrayList<Integer>();

    public ArrayList<Entry> entries;

    public float yMax;

    public float yMin;

    public float yValueSum;

    public String label;

    public DataSet(ArrayList<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
        for (int index = 0; index < entries.size(); index++) {
            float value = entries.get(index).value;
            yMax = index == 0 ? value : Math.max(yMax, value);
            yMin = index == 0 ? value : Math.min(yMin, value);
            yValueSum += value;
        }
    }

    public int getEntryCount() {
        return entries.size();
    }
}
