/*
 * Holds a solar circuit as a RefEnum with four child values (status, solar yield, collector
 * temperature and pump modulation), read and written through getters and setters.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;

public class SolarCircuits extends RefEnum {

	public StringValue status;

	public FloatValue solarYield;

	public FloatValue collectorTemperature;

	public FloatValue pumpModulation;

	/**
	 * Only the template is passed on; the four child values stay null until their setters are
	 * called.
	 */
	public SolarCircuits(RefEnumTemplate template) {
		super(template);
	}

	public FloatValue getCollectorTemperature() {
		return collectorTemperature;
	}

	public FloatValue getPumpModulation() {
		return pumpModulation;
	}

	public FloatValue getSolarYield() {
		return solarYield;
	}

	public StringValue getStatus() {
		return status;
	}

	public void setCollectorTemperature(FloatValue collectorTemperature) {
		this.collectorTemperature = collectorTemperature;
	}

	public void setPumpModulation(FloatValue pumpModulation) {
		this.pumpModulation = pumpModulation;
	}

	public void setSolarYield(FloatValue solarYield) {
		this.solarYield = solarYield;
	}

	public void setStatus(StringValue status) {
		this.status = status;
	}

}
