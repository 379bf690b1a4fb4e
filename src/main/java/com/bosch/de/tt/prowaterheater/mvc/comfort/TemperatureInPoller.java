/*
 * Runs every five seconds. It requests the inlet temperature, appends the reading to
 * temperatureInHistory (or 0.0 on error) and then requests the outlet temperature with a
 * TemperatureOutListener. The outlet request follows after every success or error callback, so
 * both readings come from the same poll. A null measure adds nothing to the list but still
 * triggers the outlet request.
 */
package com.bosch.de.tt.prowaterheater.mvc.comfort;

import android.util.Log;

import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;

import listeners.TemperatureOutListener;

public final class TemperatureInPoller implements Runnable {

	public final ComfortController controller;

	public TemperatureInPoller(ComfortController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.facade.requestTemperatureIn(new MeasureListener() {

			@Override
			public void onSuccess(Measure measure) {
				if (measure != null) {
					float temperature = measure.getValue();
					controller.temperatureInHistory.add(measure.getValue());
				}
				controller.facade.requestTemperatureOut(new TemperatureOutListener(controller));
			}

			@Override
			public void onError(String error) {
				Log.e(ComfortController.class.getSimpleName(), "facade.requestTemperatureIn onError: " + error);
				controller.temperatureInHistory.add(Float.valueOf(0.0F));
				controller.facade.requestTemperatureOut(new TemperatureOutListener(controller));
			}

		});
	}
}
