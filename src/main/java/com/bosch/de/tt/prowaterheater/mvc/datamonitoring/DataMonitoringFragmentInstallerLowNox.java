/*
 * Gives the low-NOx installer view five gauge pages, one more than the FP variant. Its first page
 * pairs chamber and tank NTC with inlet and outlet temperatures, and an added second page holds
 * the gas and cabinet temperatures. Its fan page also carries atmospheric pressure. setupPages
 * arranges each page, and refreshViewLayer fills the same positions from a DataMonitoringModel,
 * matching page by page. The tank reading is the only one checked against its own range before it
 * is drawn.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

import android.content.res.Resources;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.tt.boschcontrols.view.GaugeView;

public class DataMonitoringFragmentInstallerLowNox extends DataMonitoringCommonFragment {

	/**
	 * From the flows page onward, every page sits one position later than in the FP fragment,
	 * because the gas temperatures take PAGE_2.
	 */
	@Override
	public void setupPages(int currentPage) {
		final Resources resources = getResources();
		switch (DataMonitoringController.DataMonitoringPages.toDataMonitoringPages(currentPage)) {
		case PAGE_1:
			showTemperatureInAndOutGaugesView(resources);
			showChamberAndTankNTCGaugesView(resources);
			break;
		case PAGE_2:
			showGasAndCabinetTemperaturesGaugesView(resources);
			break;
		case PAGE_3:
			showAllFlowsCategoryGaugesView(resources);
			break;
		case PAGE_4:
			// The flag is true here, matching the fourth gauge, atmospheric pressure, that
			// refreshViewLayer fills on this page.
			showFanAndOtherCategoriesGaugesView(resources, true);
			break;
		case PAGE_5:
			showNumberCyclesAndHoursGaugesView(resources);
			break;
		}
	}

	/**
	 * Uses the inherited pageNumber to update only the visible page's gauges. Any null measure is
	 * skipped, so this call leaves that gauge untouched.
	 */
	@Override
	public void refreshViewLayer(DataMonitoringModel model) {
		final GaugeView.GaugeColor dialerHot = GaugeView.GaugeColor.TEMPERATURE;
		final GaugeView.GaugeColor water = GaugeView.GaugeColor.WATER;
		final GaugeView.GaugeColor power = GaugeView.GaugeColor.POWER;
		final GaugeView.GaugeColor fan = GaugeView.GaugeColor.FAN;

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

			if (model.getChamberNTC() != null) {
				updateBottomLeftDialerView(model.getChamberNTC(), dialerHot,
						resources.getString(R.string.data_monitoring_label_temperatures_chamber), true);
			}

			// A missing tank reading skips the gauge entirely; only a reading that is present
			// reaches the range test below.
			if (model.getTankNTC() != null) {
				// An out-of-range tank value is shown as an empty gauge
				if (model.getTankNTC().value >= model.getTankNTC().min
						&& model.getTankNTC().value <= model.getTankNTC().max) {
					// Both bounds are inclusive. With min 0 and max 80, a value of 80 is
					// drawn and 81 empties the gauge.
					updateBottomRightDialerView(model.getTankNTC(), dialerHot,
							resources.getString(R.string.data_monitoring_label_temperatures_tank), true);
				} else {
					// The label and colour are still passed here, so only the value is dropped.
					updateBottomRightDialerView(null, dialerHot,
							resources.getString(R.string.data_monitoring_label_temperatures_tank), true);
				}
			}
			break;
		case PAGE_2:
			// Both gas readings use the temperature colour. The cabinet gauge below reads the same
			// temperatureBox measure that the FP fragment labels as ambient.
			if (model.getPrimaryHeatGas() != null) {
				updateTopLeftDialerView(model.getPrimaryHeatGas(), dialerHot,
						resources.getString(R.string.data_monitoring_label_primary_hear_gas_ntc), true);
			}

			if (model.getExhaustGas() != null) {
				updateTopRightDialerView(model.getExhaustGas(), dialerHot,
						resources.getString(R.string.data_monitoring_label_exhaust_gas_ntc), true);
			}

			if (model.getTemperatureBox() != null) {
				updateBottomCenterDialerView(model.getTemperatureBox(), dialerHot,
						resources.getString(R.string.data_monitoring_label_cabinet), true);
			}
			break;
		case PAGE_3:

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
		case PAGE_4:
			if (model.getFanSpeed() != null) {
				updateTopLeftDialerView(model.getFanSpeed(), fan,
						resources.getString(R.string.data_monitoring_label_fan_speed), false);
			}

			if (model.getFanPower() != null) {
				updateTopRightDialerView(model.getFanPower(), fan,
						resources.getString(R.string.data_monitoring_label_fan_power), true);
			}

			if (model.getBurnerPower() != null) {
				updateBottomLeftDialerView(model.getBurnerPower(), power,
						resources.getString(R.string.data_monitoring_label_others_burnerpower), false);
			}

			// Atmospheric pressure is drawn in the power colour, with the last flag false.
			if (model.getAtmPressure() != null) {
				updateBottomRightDialerView(model.getAtmPressure(), power,
						resources.getString(R.string.data_monitoring_label_others_atm_pressure), false);
			}

			break;
		case PAGE_5:
			// Cycles and hours live on PAGE_5 here, not on PAGE_4 as in the FP fragment.
			if (model.getCycles() != null) {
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
