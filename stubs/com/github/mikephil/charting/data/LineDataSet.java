// Stand-in for MPAndroidChart's LineDataSet (the library is not served from a registry).
package com.github.mikephil.charting.data;

import java.util.ArrayList;

import chart.ChartUtils;

/**
 * A data set drawn as a line, with a circle on each entry while drawCircles is set.
 */
public class LineDataSet extends DataSet {

    public ArrayList<Integer> circleColors = new ArrayList<Integer>();

    /** Circle radius in pixels. */
    public float circleSize = ChartUtils.convertDpToPixel(3f);

    public boolean drawCircles = true;

    /** Line width in pixels. */
    public float lineWidth = ChartUtils.convertDpToPixel(1f);

    public LineDataSet(ArrayList<Entry> entries, String label) {
        super(entries, label);
    }

    /**
     * Sets the line width in dp.
     */
    public void setLineWidth(float width) {
        lineWidth = ChartUtils.convertDpToPixel(width);
    }
}
