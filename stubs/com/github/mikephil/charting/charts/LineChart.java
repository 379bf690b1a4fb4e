// Stand-in for MPAndroidChart's LineChart (the library is not served from a registry).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import chart.AxisComponent;
import chart.ChartUtils;
import chart.Legend;

/**
 * Draws the data sets of its LineData as lines over the x labels, with a value grid, y labels and the
 * chosen borders. There is no touch, zoom or highlight handling, and no legend is drawn (the screens
 * show their own labels).
 */
public class LineChart extends View {

    public enum BorderPosition {
        LEFT, RIGHT, TOP, BOTTOM
    }

    public LineData data;

    public final AxisComponent xLabels;

    public final AxisComponent yLabels;

    public final Legend legend;

    public final Transformer transformer = new Transformer();

    public boolean startAtZero = true;

    public boolean drawGridBackground = true;

    public boolean drawVerticalGrid = true;

    public boolean drawHorizontalGrid = true;

    public String description = "";

    public BorderPosition[] borderPositions = { BorderPosition.BOTTOM, BorderPosition.LEFT };

    public final Paint gridPaint = new Paint();

    public final Paint gridBackgroundPaint = new Paint();

    public final Paint borderPaint = new Paint();

    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (ChartUtils.displayMetrics == null) {
            ChartUtils.displayMetrics = getResources().getDisplayMetrics();
        }
        xLabels = new AxisComponent();
        yLabels = new AxisComponent();
        legend = new Legend(new ArrayList<Integer>(), new ArrayList<String>());
        gridPaint.setColor(Color.LTGRAY);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(ChartUtils.convertDpToPixel(1f));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setStartAtZero(boolean startAtZero) { this.startAtZero = startAtZero; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setDrawVerticalGrid(boolean enabled) { drawVerticalGrid = enabled; }

    public void setDrawHorizontalGrid(boolean enabled) { drawHorizontalGrid = enabled; }

    public void setGridColor(int color) { gridPaint.setColor(color); }

    public void setBorderColor(int color) { borderPaint.setColor(color); }

    public void setBorderPositions(BorderPosition[] positions) { borderPositions = positions; }

    public void setDescription(String description) { this.description = description; }

    // No touch, zoom, highlight or value text in this stand-in: these settings change nothing.
    public void setDoubleTapToZoomEnabled(boolean enabled) { }

    public void setPinchZoom(boolean enabled) { }

    public void setScaleEnabled(boolean enabled) { }

    public void setTouchEnabled(boolean enabled) { }

    public void setDrawYValues(boolean enabled) { }

    public void setHighlightIndicatorEnabled(boolean enabled) { }

    public AxisComponent getXLabels() { return xLabels; }

    public AxisComponent getYLabels() { return yLabels; }

    public Legend getLegend() { return legend; }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
        transformer.prepareMatrixValuePx(this);
    }

    /**
     * Recomputes the value range after the data sets or their entries changed.
     */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.calcMinMax(data.dataSets);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        transformer.prepareMatrixValuePx(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        RectF content = transformer.content;
        float textSize = xLabels.textSize;
        if (drawGridBackground) {
            canvas.drawRect(content, gridBackgroundPaint);
        }
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(yLabels.textColor);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        int steps = Math.max(1, yLabels.labelCount);
        for (int step = 0; step <= steps; step++) {
            float value = transformer.yMin + (transformer.yMax - transformer.yMin) * step / steps;
            float y = transformer.pixelY(value);
            if (drawHorizontalGrid) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            if (yLabels.drawLabels) {
                canvas.drawText(String.valueOf(Math.round(value * 10) / 10f), content.left - textSize / 2, y + textSize / 3, labelPaint);
            }
        }
        labelPaint.setColor(xLabels.textColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float widest = 0;
        for (String label : data.xVals) {
            widest = Math.max(widest, labelPaint.measureText(label));
        }
        int fitting = Math.max(1, (int) (content.width() / (widest + textSize)));
        int labelStep = Math.max(1, (int) Math.ceil(data.xVals.size() / (double) fitting));
        for (int index = 0; index < data.xVals.size(); index += labelStep) {
            float x = transformer.pixelX(index);
            if (drawVerticalGrid) {
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
            if (xLabels.drawLabels) {
                canvas.drawText(data.xVals.get(index), x, content.bottom + textSize * 1.5f, labelPaint);
            }
        }
        for (BorderPosition position : borderPositions) {
            float left = position == BorderPosition.RIGHT ? content.right : content.left;
            float top = position == BorderPosition.BOTTOM ? content.bottom : content.top;
            float right = position == BorderPosition.LEFT ? content.left : content.right;
            float bottom = position == BorderPosition.TOP ? content.top : content.bottom;
            canvas.drawLine(left, top, right, bottom, borderPaint);
        }
        for (LineDataSet set : data.dataSets) {
            Path path = new Path();
            for (Entry entry : set.entries) {
                float x = transformer.pixelX(entry.xIndex);
                float y = transformer.pixelY(entry.value);
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setColor(set.colors.isEmpty() ? Color.BLACK : set.colors.get(0));
            linePaint.setStrokeWidth(set.lineWidth);
            canvas.drawPath(path, linePaint);
            circlePaint.setColor(set.circleColors.isEmpty() ? linePaint.getColor() : set.circleColors.get(0));
            for (int index = 0; set.drawCircles && index < set.entries.size(); index++) {
                Entry entry = set.entries.get(index);
                canvas.drawCircle(transformer.pixelX(entry.xIndex), transformer.pixelY(entry.value), set.circleSize, circlePaint);
            }
        }
        // The description goes at the top right, just above the content area, unlike
        // MPAndroidChart, which draws it in the bottom right corner of the chart.
        if (!description.isEmpty()) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, content.right, content.top - textSize / 2, labelPaint);
        }
    }

    /**
     * Maps x indexes and values to pixels inside the chart's content area.
     */
    public static final class Transformer {

        public final RectF content = new RectF();

        public float xMax;

        public float yMin;

        public float yMax;

        /**
         * Takes the value range from the chart's data (from 0 when startAtZero) and the content area
         * from its size, leaving room for the labels.
         */
        public void prepareMatrixValuePx(LineChart chart) {
            float textSize = chart.xLabels.textSize;
            content.set(chart.getPaddingLeft() + textSize * 4, chart.getPaddingTop() + textSize * 2,
                    chart.getWidth() - chart.getPaddingRight() - textSize * 2,
                    chart.getHeight() - chart.getPaddingBottom() - textSize * 2.5f);
            LineData data = chart.data;
            if (data == null) {
                return;
            }
            xMax = Math.max(1, data.xVals.size() - 1);
            yMin = chart.startAtZero ? Math.min(0, data.yMin) : data.yMin;
            yMax = chart.startAtZero ? Math.max(0, data.yMax) : data.yMax;
            if (yMax - yMin < 1e-3f) {
                yMin -= 1;
                yMax += 1;
            }
        }

        public float pixelX(float xIndex) {
            return content.left + xIndex / xMax * content.width();
        }

        public float pixelY(float value) {
            return content.bottom - (value - yMin) / (yMax - yMin) * content.height();
        }
    }
}
