package com.bosch.de.tt.prowaterheater.mvc.comfort;

import a2.k_2;
import a2.l_2;
import a2.m;
import a2.n_2;

import chart.f_2;

import java.util.ArrayList;

/**
 * Each tick, on the UI thread, appends one entry per filter at x = sampleCount, hidden lines
 * included, then redraws and advances sampleCount.
 */
public final class ChartUpdater implements Runnable {

	public final ComfortController controller;

	public ChartUpdater(ComfortController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				double yValue;
				for (int index = 0; index < controller.filters.size(); ++ index) {
					// Cases follow ChartLine ordinals. A series with no samples yet plots 0.
					switch (index) {
					case 0:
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

					l_2 dataEntry = new l_2(controller.sampleCount, (float) yValue);
					k_2 filterLine = filter.getLine();

					// appends the entry to the line and updates its max, min and sum

					ArrayList<l_2> entries = filterLine.b;

					float val = dataEntry.a;

					if (entries == null || entries.size() <= 0) {
						filterLine.b = new ArrayList();
						filterLine.c = val;
						filterLine.d = val;
					} else {
						if (filterLine.c < val) {
							filterLine.c = val;
						}
						if (filterLine.d > val) {

							filterLine.d = val;
						}
					}

					filterLine.e += val;

					filterLine.b.add(dataEntry);
				}

				controller.updateChartData();

				// On samples 21 to 29 each tick thins every line in the chart data. At exactly 30
				// the final style is set once. chartStep grows by 0.02 for each line on each tick.
				if (controller.sampleCount > 20
					&& ((n_2) controller.chart.getData().b(0)) != null) {
					ArrayList<n_2> lines = ((m) controller.chart.getData()).g;

					if (! lines.isEmpty()) {
						for (n_2 line : lines) {
							if (controller.sampleCount < 30) {
								line.j = f_2.d(4.5F - (ComfortController.chartStep += 0.02F));
								line.f(2.5F - ComfortController.chartStep);
							} else if (controller.sampleCount == 30) {
								line.k = false;
								line.f(1.0F);
							}
						}
					}
				}

				controller.chart.m();
				controller.chart.H.d(controller.chart);

				controller.chart.invalidate();

				// Incremented last, so all entries of one tick share one x and the 20/30 checks
				// see this tick's count.
				++ controller.sampleCount;
			}
		});
	}
}
