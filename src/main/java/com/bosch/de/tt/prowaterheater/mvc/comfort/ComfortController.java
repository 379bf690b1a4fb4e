/*
 * This activity shows a live line chart of five water heater readings, and any of the five series
 * can be hidden or shown. onCreate builds one LineDataSet and one Filter per series, in the order
 * of lineTitles, and sets up the chart and the label grid. onResume starts a poller every five
 * seconds that fills the history lists, and a ChartUpdater every two seconds that plots the newest
 * value from each list. onPause stops only the ChartUpdater's executor. Menu items go to
 * updateFilters, which takes a series' line out of the chart data or puts it back, recolors its
 * label and redraws.
 */
package com.bosch.de.tt.prowaterheater.mvc.comfort;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.PausableThreadPoolExecutor;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.util.DateUtil;
import com.github.mikephil.charting.charts.LineChart;

import chart.ChartUtils;
import chart.AxisComponent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import listeners.LabelClickListener;

public class ComfortController extends BaseActivity {

	/**
	 * This is how much the line width and circle size shrink. ChartUpdater raises it between
	 * samples 21 and 29. Because it is static, it is not reset when a new activity instance is
	 * created in the same process.
	 */
	public static float chartStep = 0.05F;

	public LineChart chart;

	public ArrayList<LineDataSet> chartLines;

	public ArrayList<String> timeLabels;

	/**
	 * Holds one Filter per series. Its index is the ChartLine ordinal, the ChartUpdater case
	 * number and the position in lineTitles and lineColors.
	 */
	public ArrayList filters;

	/**
	 * Holds the same Filter objects as filters, so a color set in updateFilters shows up in the
	 * label grid.
	 */
	public ArrayList visibleFilters;

	/**
	 * The colors and titles are parallel arrays: entry i in each belongs to series i.
	 */
	public int[] lineColors =
		{
			R.color.chart_color1,
			R.color.chart_color2,
			R.color.chart_color3,
			R.color.chart_color4,
			R.color.chart_color5 };

	public int[] lineTitles =
		{
			R.string.comfort_test_bar_temperatureIn,
			R.string.comfort_test_bar_temperatureOut,
			R.string.comfort_test_bar_temperatureBox,
			R.string.comfort_test_bar_waterFlow,
			R.string.comfort_test_bar_burnerPower };

	/**
	 * Poller callbacks append a Float to this list, or 0.0 on error. ChartUpdater reads only the
	 * last element.
	 */
	public ArrayList temperatureInHistory = new ArrayList<Float>();

	public ArrayList temperatureOutHistory = new ArrayList<Float>();

	public ArrayList boxTemperatureHistory = new ArrayList<Float>();

	public ArrayList waterFlowHistory = new ArrayList<Float>();

	public ArrayList burnerPowerHistory = new ArrayList<Float>();

	public ComfortLabelAdapter labelAdapter;

	public Menu optionsMenu;

	public View headerView;

	/**
	 * This is the x index for the next plotted point. It also decides when the thinning stages
	 * start, at sample 21 and sample 30.
	 */
	public int sampleCount = 0;

	public PausableThreadPoolExecutor executor;

	// -----------------------------------------------------------------------------------------------------------
	// PUBLIC METHODS
	// -----------------------------------------------------------------------------------------------------------

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_bar, menu);

		optionsMenu = menu;

		return true;
	}

	@Override
	public String getActivityNameForFabricEvent() {
		return "Comfort";
	}

	@Override
	public int getSelfNavDrawerItem() {
		return NAVDRAWER_ITEM_HISTORY;
	}

	/**
	 * Each menu id is turned into its series index. The home item and unknown ids leave the index
	 * at -1, so updateFilters does nothing for them.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int filterIndex = -1;

		switch (item.getItemId()) {

		case R.id.temperatureIn:
			filterIndex = ChartLine.INLET_TEMPERATURE.ordinal();
			// updateFilters later sets this item's check state by its position in the menu. That
			// assumes the item positions in menu_bar match the ChartLine order.
			item.setChecked(! item.isChecked());
			break;
		case R.id.temperatureOut:
			filterIndex = ChartLine.OUTLET_TEMPERATURE.ordinal();
			item.setChecked(! item.isChecked());
			break;
		case R.id.temperatureBox:
			filterIndex = ChartLine.BOX_TEMPERATURE.ordinal();
			item.setChecked(! item.isChecked());
			break;
		case R.id.waterFlow:
			filterIndex = ChartLine.WATER_FLOW.ordinal();
			item.setChecked(! item.isChecked());
			break;
		case R.id.burnerPower:
			filterIndex = ChartLine.BURNER_POWER.ordinal();
			item.setChecked(! item.isChecked());
			break;
		case android.R.id.home:
			super.onOptionsItemSelected(item);
			break;
		}

		updateFilters(filterIndex);

		return true;
	}

	/**
	 * Adds one hour:minute label and replaces the chart data with a new LineData built over the
	 * chartLines list.
	 */
	public final void updateChartData() {

		Date currDate = Calendar.getInstance().getTime();

		timeLabels.add(DateUtil.formatHourMin(currDate));

		LineData lineData = new LineData(timeLabels, chartLines);

		chart.setData(lineData);

	}

	/**
	 * Flips a series between shown and hidden. Hiding removes its line from the chart's data sets,
	 * takes its entry count and sum off the totals, recomputes min and max, and grays its label.
	 * Showing adds the line back to chartLines and restores its own color.
	 */
	public boolean updateFilters(int index) {

		if (index != -1) {

			Filter filter = ((Filter) filters.get(index));
			filter.setSelected(! filter.isSelected());
			if (! filter.isSelected()) {
				DataSet dataLine = filter.getLine();

				// removes line from the chart.
				LineData lineData = (LineData) chart.getData();
				if (lineData != null) {

					ArrayList<LineDataSet> lines = lineData.dataSets;
					// remove returns false if the line is already gone, so the totals are reduced
					// only once.
					if (lines != null && dataLine != null && lines.remove(dataLine)) {
						lineData.yValCount -= dataLine.getEntryCount();
						lineData.yValueSum -= dataLine.yValueSum;
						lineData.calcMinMax(lineData.dataSets);
					}
				}
				filter.setColor(getResources().getColor(R.color.gray));
				optionsMenu.getItem(index).setChecked(false);
			} else {
				LineDataSet dataLine = filter.getLine();
				// A line that was hidden when ChartUpdater switched styles at sample 30 missed
				// that change, so the thin, circle-less style is applied here.
				if (sampleCount > 30 && dataLine.drawCircles) {
					dataLine.drawCircles = false;
					dataLine.setLineWidth(1.0f);
				}
				// The line is added at the end of chartLines, so after toggling, the chart's
				// series order can differ from the filter order.
				chartLines.add(dataLine);
				filter.setColor(dataLine.colors.get(0));
				optionsMenu.getItem(index).setChecked(true);
			}

			labelAdapter.notifyDataSetChanged();
			chart.notifyDataSetChanged();
			chart.transformer.prepareMatrixValuePx(chart);
			chart.invalidate();

		}

		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comfort);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbarcomfort));

		headerView = findViewById(R.id.header);
		TextView title = headerView.findViewById(R.id.header_text);
		title.setText(R.string.navdrawer_item_comfort);

		ImageView icon = headerView.findViewById(R.id.header_icon);
		icon.setImageResource(R.drawable.confort);

		// initialize chart data containers
		chartLines = new ArrayList<LineDataSet>();
		timeLabels = new ArrayList<String>();
		visibleFilters = new ArrayList();

		int chartBorderColor = getResources().getColor(R.color.navyBlue);
		chart = findViewById(R.id.chart);
		chart.setStartAtZero(false);
		chart.setDrawGridBackground(false);
		chart.setDrawVerticalGrid(true);
		chart.setDrawHorizontalGrid(true);
		chart.setGridColor(chartBorderColor);
		chart.setBackgroundColor(getResources().getColor(R.color.transparent));
		chart.setDoubleTapToZoomEnabled(false);
		chart.setPinchZoom(false);
		chart.setScaleEnabled(false);
		chart.setDescription(getString(R.string.empty_string));
		chart.setBorderPositions(new LineChart.BorderPosition[] { LineChart.BorderPosition.BOTTOM, LineChart.BorderPosition.LEFT,
			LineChart.BorderPosition.RIGHT });
		chart.setBorderColor(chartBorderColor);
		chart.setTouchEnabled(true);
		chart.setDrawYValues(false);
		chart.setHighlightIndicatorEnabled(false);

		// axis label styling
		AxisComponent xLabels = chart.getXLabels();
		xLabels.textColor = getResources().getColor(R.color.body_text_dark);
		xLabels.tickSize = 2;
		xLabels.drawLabels = true;

		chart.getYLabels().textColor = getResources().getColor(R.color.body_text_dark);

		filters = new ArrayList();

		// initialize chart data
		for (int index = 0; index < lineTitles.length; ++ index) {
			String title_ = getResources().getString(lineTitles[index]);
			int fillColor = lineColors[index];
			// Every series starts empty, with one line color and one circle color. Its Filter
			// starts as selected and keeps the same color for the label grid.
			LineDataSet dataLine = new LineDataSet(new ArrayList<Entry>(), title_);
			dataLine.colors = new ArrayList<Integer>();
			dataLine.colors.add(Integer.valueOf(getResources().getColor(fillColor)));
			dataLine.setLineWidth(2.5F);
			dataLine.circleSize = ChartUtils.convertDpToPixel(4.5F);
			dataLine.circleColors = new ArrayList<Integer>();
			dataLine.circleColors.add(Integer.valueOf(getResources().getColor(fillColor)));
			chartLines.add(dataLine);
			filters.add(new Filter(dataLine, true, dataLine.colors.get(0).intValue()));
		}

		visibleFilters.addAll(filters);

		// The chart gets its first data here, empty lines and one time label, before
		// ChartUpdater's first tick.
		updateChartData();
		chart.getLegend().xEntrySpace = 8;

		labelAdapter = new ComfortLabelAdapter(getApplicationContext(), visibleFilters);
		GridView labelsGridView = findViewById(R.id.grid_labels);
		labelsGridView.setAdapter(labelAdapter);
		labelsGridView.setOnItemClickListener(new LabelClickListener(this));
	}

	/**
	 * Removes three menu items from this screen's options menu.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.removeItem(R.id.action_installer);
		menu.removeItem(R.id.action_recirculation);
		menu.removeItem(R.id.action_report);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Each resume schedules a new ChartUpdater on a new single-thread executor, starting at once.
	 * sampleCount and the lines are kept, so the chart carries on from where it stopped.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// start polling data
		if (executor == null) {
			executor = new PausableThreadPoolExecutor(1);
		}
		// Inputs are polled every 5 s but the chart ticks every 2 s, so the chart repeats the last
		// value between samples.
		// The shared scheduler keeps its task across pause and resume, so the poller is added once.
		if (scheduler.getTaskCount() == 0L) {
			scheduler.scheduleAtFixedRate(new TemperatureInPoller(this), 0, 5, TimeUnit.SECONDS);
		}
		executor.scheduleAtFixedRate(new ChartUpdater(this), 0, 2, TimeUnit.SECONDS);
	}

	/**
	 * shutdownNow cancels the ChartUpdater. The executor is set to null so that onResume creates a
	 * new one.
	 */
	@Override
	public void onPause() {
		super.onPause();

		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	/**
	 * Adds the burner power reading to burnerPowerHistory, or 0.0 on error. A null measure adds
	 * nothing.
	 */
	public void requestBurnerPower() {
		facade.requestBurnerPower(new MeasureListener() {

			@Override
			public void onSuccess(Measure measure) {
				if (measure != null) {
					float power = measure.getValue();
					burnerPowerHistory.add(measure.getValue());
				}
			}

			@Override
			public void onError(String error) {
				Log.e(ComfortController.class.getSimpleName(), "facade.requestWaterFlow onError: " + error);
				burnerPowerHistory.add(Float.valueOf(0.0F));
			}

		});
	}

}
