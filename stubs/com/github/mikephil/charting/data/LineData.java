// Stand-in for MPAndroidChart's LineData (the library is not served from a registry).
package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * The x labels and the line data sets of a chart, with the value range and totals over the sets. Both
 * lists are kept as given, so later changes to them show in the chart.
 */
public class LineData {

    public ArrayList<String> xVals;

    public ArrayList<LineDataSet> dataSets;

    public float yMax;

    public float yMin;

    public float yValueSum;

    public int yValCount;

    public LineData(ArrayList<String> xVals, ArrayList<LineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
        for (LineDataSet set : dataSets) {
            yValueSum += set.yValueSum;
            yValCount += set.getEntryCount();
        }
        calcMinMax(dataSets);
    }

    /**
     * Sets yMin and yMax over the sets that hold entries (0 when none does).
     */
    public void calcMinMax(ArrayList<LineDataSet> dataSets) {
        boolean first = true;
        yMin = 0;
        yMax = 0;
        for (LineDataSet set : dataSets) {
            if (set.getEntryCount() > 0) {
                yMin = first ? set.yMin : Math.min(yMin, set.yMin);
                yMax = first ? set.yMax : Math.max(yMax, set.yMax);
                first = false;
            }
        }
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }
}
