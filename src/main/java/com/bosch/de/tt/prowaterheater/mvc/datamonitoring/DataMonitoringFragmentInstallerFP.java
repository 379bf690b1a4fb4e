/*
 * Fills a four-page gauge pager for the FP installer view. setupPages decides which gauges each
 * page shows. refreshViewLayer later writes model values into those same positions: top left, top
 * right, bottom left, bottom right and bottom center. Both switches use the same page constants,
 * so moving a gauge in one switch means moving it in the other. Both rely on helpers and the
 * pageNumber field inherited from DataMonitoringCommonFragment, and both turn an int into a page
 * through DataMonitoringController.DataMonitoringPages.toDataMonitoringPages.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

import android.content.res.Resources;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.tt.boschcontrols.view.GaugeView;

public class DataMonitoringFragmentInstallerFP extends DataMonitoringCommonFragment {

	/**
	 * There is no case for PAGE_5, so if that page is passed in, nothing is laid out here.
	 */
	@Override
	public void setupPages(int currentPage) {
		final Resources resources = getResources();
		switch (DataMonitoringController.DataMonitoringPages.toDataMonitoringPages(currentPage)) {
		case PAGE_1:
			showTemperatureInAndOutGaugesView(resources);
			showAmbientTemperatureGaugeView(resources);
			break;
		case PAGE_2:
			showAllFlowsCategoryGaugesView(resources);
			break;
		case PAGE_3:
			// The flag is false here, and refreshViewLayer fills only three positions on this
			// page; the LowNox fragment passes true and also fills a fourth gauge for atmospheric
			// pressure.
			showFanAndOtherCategoriesGaugesView(resources, false);
			break;
		case PAGE_4:
			showNumberCyclesAndHoursGaugesView(resources);
			break;
		}
	}

	/**
	 * The page comes from the inherited pageNumber, not from a parameter. Each measure is
	 * null-checked, so a reading that has not arrived yet means this call does not touch that
	 * gauge at all.
	 */
	@Override
	public void refreshViewLayer(DataMonitoringModel model) {
		// On PAGE_2, the flows and both set points are all drawn in the water colour.
		final GaugeView.GaugeColor water = GaugeView.GaugeColor.WATER;
		final GaugeView.GaugeColor dialerHot = GaugeView.GaugeColor.TEMPERATURE;
		final GaugeView.GaugeColor fan = GaugeView.GaugeColor.FAN;
		final GaugeView.GaugeColor power = GaugeView.GaugeColor.POWER;

		final Resources resources = getResources();

		switch (DataMonitoringController.DataMonitoringPages.toDataMonitoringPages(pageNumber)) {
		case PAGE_1:
			if (model.getTemperatureIn() != null) {
				updateTopLeftDialerView(model.getTemperatureIn(), dialerHot,
						resources.getString(R.string.data_monitoring_label_temperatures_in), true);
			}

			if (model.getTemperatureOut() != null) {
				updateTopRightDialerView(model.getTemperatureOut(), dialerHot,
						resources.getString(R.string.data_monitoring_label_temperatures_out), true);
			}

			if (model.getTemperatureBox() != null) {
				updateBottomCenterDialerView(model.getTemperatureBox(), dialerHot,
						resources.getString(R.string.data_monitoring_label_temperatures_ambient), true);
			}
			break;
		case PAGE_2:

			if (model.getWaterFlow() != null) {
				updateTopLeftDialerView(model.getWaterFlow(), water,
						resources.getString(R.string.data_monitoring_label_flows_water), true);
			}

			if (model.getGasSetPoint() != null) {
				updateTopRightDialerView(model.getGasSetPoint(), water,
						resources.getString(R.string.data_monitoring_label_flows_gassetpoint), true);
			}

			if (model.getAirSetPoint() != null) {
				updateBottomLeftDialerView(model.getAirSetPoint(), water,
						resources.getString(R.string.data_monitoring_label_flows_airsetpoint), true);
			}

			if (model.getAirFlow() != null) {
				updateBottomRightDialerView(model.getAirFlow(), water,
						resources.getString(R.string.data_monitoring_label_flows_air), true);
			}

			break;
		case PAGE_3:

			if (model.getFanSpeed() != null) {
				// The last argument is false for fan speed, burner power and cycles, and true for
				// every other gauge; what it changes is decided by the inherited update helpers.
				updateTopLeftDialerView(model.getFanSpeed(), fan,
						resources.getString(R.string.data_monitoring_label_fan_speed), false);
			}

			if (model.getFanPower() != null) {
				updateTopRightDialerView(model.getFanPower(), fan,
						resources.getString(R.string.data_monitoring_label_fan_power), true);
			}

			// Burner power uses the power colour even though it sits on the fan page, and this
			// page leaves the bottom-right position unfilled.
			if (model.getBurnerPower() != null) {
				updateBottomLeftDialerView(model.getBurnerPower(), power,
						resources.getString(R.string.data_monitoring_label_others_burnerpower), false);
			}
			break;
		case PAGE_4:
			if (model.getCycles() != null) {
				// Cycles and hours also use the power colour.
				updateTopLeftDialerView(model.getCycles(), power,
						resources.getString(R.string.data_monitoring_label_datahistory_cycles), false);
			}

			if (model.getHours() != null) {
				updateTopRightDialerView(model.getHours(), power,
						resources.getString(R.string.data_monitoring_label_datahistory_hours), true);
			}

			break;
		}

	}

}
