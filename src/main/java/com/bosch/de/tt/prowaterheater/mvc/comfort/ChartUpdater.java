/*
 * Each two-second tick appends one point to every chart series and redraws the chart. The runnable
 * runs on the controller's executor but posts all of its work to the UI thread, where it reads the
 * history lists and changes the chart. Each point uses the current sampleCount as its x index and
 * the newest value of the matching history list as its y value, or 0 if that list is empty. After
 * the points are added, it rebuilds the chart data, thins the lines between samples 21 and 30,
 * redraws the chart and advances sampleCount. Hidden series also get a point on every tick, so
 * every line keeps the same length.
 */
package com.bosch.de.tt.prowaterheater.mvc.comfort;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import chart.ChartUtils;

import java.util.ArrayList;

public final class ChartUpdater implements Runnable {

	public final ComfortController controller;

	public ChartUpdater(ComfortController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// Running on the UI thread keeps these changes in order with updateFilters, which also
		// changes the chart from the UI thread.
		controller.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				double yValue;
				// Each case number is a ChartLine ordinal. The filters are built in lineTitles
				// order, so filter i gets the value from history i.
				for (int index = 0; index < controller.filters.size(); ++ index) {
					switch (index) {
					case 0:
						// An empty history means no reading has arrived yet, so the series is
						// plotted at 0.
						if (controller.temperatureInHistory.isEmpty()) {
							yValue = 0;
						} else {
							int lastEntry = controller.temperatureInHistory.size() - 1;
							yValue = (Float) controller.temperatureInHistory.get(lastEntry);
						}
						break;
					case 1:
						if (controller.temperatureOutHistory.isEmpty()) {
							yValue = 0;
						} else {
							int lastEntry = controller.temperatureOutHistory.size() - 1;
							yValue = (Float) controller.temperatureOutHistory.get(lastEntry);
						}
						break;
					case 2:
						if (controller.boxTemperatureHistory.isEmpty()) {
							yValue = 0;
						} else {
							int lastEntry = controller.boxTemperatureHistory.size() - 1;
							yValue = (Float) controller.boxTemperatureHistory.get(lastEntry);
						}
						break;
					case 3:
						if (controller.waterFlowHistory.isEmpty()) {
							yValue = 0;
						} else {
							int lastEntry = controller.waterFlowHistory.size() - 1;
							yValue = (Float) controller.waterFlowHistory.get(lastEntry);
						}
						break;
					case 4:
						if (controller.burnerPowerHistory.isEmpty()) {
							yValue = 0;
						} else {
							int lastEntry = controller.burnerPowerHistory.size() - 1;
							yValue = (Float) controller.burnerPowerHistory.get(lastEntry);
						}
						break;
					default:
						yValue = 0;
						break;
					}
					Filter filter = (Filter) controller.filters.get(index);
					// there is no sanity check to see if filter is null here

					Entry dataEntry = new Entry((float) yValue, controller.sampleCount);
					DataSet filterLine = filter.getLine();

					// appends the entry to the line and updates its max, min and sum

					ArrayList<Entry> entries = filterLine.entries;

					float val = dataEntry.value;

					// The first point sets both yMax and yMin to its own value instead of
					// comparing it with the empty-line values. For example, a first reading of 42
					// gives yMax=42 and yMin=42.
					if (entries == null || entries.size() <= 0) {
						filterLine.entries = new ArrayList();
						filterLine.yMax = val;
						filterLine.yMin = val;
					} else {
						if (filterLine.yMax < val) {
							filterLine.yMax = val;
						}
						if (filterLine.yMin > val) {

							filterLine.yMin = val;
						}
					}

					// The sum is kept up to date so that updateFilters can subtract this line's
					// total when the line is hidden.
					filterLine.yValueSum += val;

					filterLine.entries.add(dataEntry);
				}

				// This also adds one time label per tick. Because onCreate added one before the
				// first tick, the labels list stays one longer than each line's entry list.
				controller.updateChartData();

				// chartStep is static and grows by 0.02 for each line on each tick. With five
				// lines at sample 21, starting from 0.05, the first line gets 4.43 dp circles and
				// width 2.43, and the fifth gets 4.35 dp circles and width 2.35.
				if (controller.sampleCount > 20
					&& ((LineDataSet) controller.chart.getData().getDataSetByIndex(0)) != null) {
					ArrayList<LineDataSet> lines = ((LineData) controller.chart.getData()).dataSets;

					if (! lines.isEmpty()) {
						for (LineDataSet line : lines) {
							if (controller.sampleCount < 30) {
								line.circleSize = ChartUtils.convertDpToPixel(4.5F - (ComfortController.chartStep += 0.02F));
								line.setLineWidth(2.5F - ComfortController.chartStep);
							} else if (controller.sampleCount == 30) {
								// From sample 30 on, the lines that are in the chart data drop
								// their circles and are drawn 1 px wide.
								line.drawCircles = false;
								line.setLineWidth(1.0F);
							}
						}
					}
				}

				// The chart is told about the new data, its value-to-pixel matrix is rebuilt, and
				// only then is it redrawn, so the new range is on screen.
				controller.chart.notifyDataSetChanged();
				controller.chart.transformer.prepareMatrixValuePx(controller.chart);

				controller.chart.invalidate();

				// The counter goes up after drawing, so the next tick's points land one x step to
				// the right.
				++ controller.sampleCount;
			}
		});
	}
}
