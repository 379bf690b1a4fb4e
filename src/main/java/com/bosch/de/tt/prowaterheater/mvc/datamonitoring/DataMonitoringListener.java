/*
 * Callback contract for data monitoring reads. It has one success method per measured quantity,
 * each handed a single Measure, and onFinished, eighteen methods in all, on top of whatever
 * BaseListener declares. Readings arrive as Measure, not as the GaugeMeasure type that
 * DataMonitoringModel stores.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

import com.bosch.common.listeners.BaseListener;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;

public interface DataMonitoringListener extends BaseListener {

	/**
	 * The callback names do not match the model's field names, so each implementer must map every
	 * reading to its field.
	 */
	void onPowerSuccess(Measure dialerMeasure);

	void onSpeedSuccess(Measure dialerMeasure);

	void onWaterInletSuccess(Measure dialerMeasure);

	void onWaterOutletSuccess(Measure dialerMeasure);

	void onWaterFlowSuccess(Measure dialerMeasure);

	void onDesiredGasFlowSuccess(Measure dialerMeasure);

	void onDesiredAirFlowSuccess(Measure dialerMeasure);

	void onActualAirFlowSuccess(Measure dialerMeasure);

	void onActualPowerSuccess(Measure dialerMeasure);

	void onTMixSuccess(Measure dialerMeasure);

	void onTankTemperatureSuccess(Measure dialerMeasure);

	void onBoxSuccess(Measure dialerMeasure);

	void onFlueGasSuccess(Measure dialerMeasure);

	void onFlueGasSecundaryTempSuccess(Measure dialerMeasure);

	void onSystemPressureSuccess(Measure dialerMeasure);

	void onNumberCyclesSuccess(Measure dialerMeasure);

	void onNumberHoursSuccess(Measure dialerMeasure);

	void onFinished();

}
