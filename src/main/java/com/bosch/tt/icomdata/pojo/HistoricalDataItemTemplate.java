/*
 * One row of historical data with Integer day, gas consumption, water consumption and duration;
 * semanticCheck requires all four to be present.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

public class HistoricalDataItemTemplate implements Template {

	@SerializedName("day")
	public Integer day;

	@SerializedName("duration")
	public Integer duration;

	@SerializedName("gasConsumption")
	public Integer gasConsumption;

	@SerializedName("waterConsumption")
	public Integer waterConsumption;

	/**
	 * The parameter order differs from the field declaration order, with duration last, so new
	 * HistoricalDataItemTemplate(3, 10, 20, 60) sets day 3, gas 10, water 20 and duration 60.
	 */
	public HistoricalDataItemTemplate(final Integer day, final Integer gasConsumption,
			final Integer waterConsumption, final Integer duration) {
		this.day = day;
		this.gasConsumption = gasConsumption;
		this.waterConsumption = waterConsumption;
		this.duration = duration;
	}

	public Integer getDay() {
		return this.day;
	}

	public Integer getDuration() {
		return this.duration;
	}

	public Integer getGasConsumption() {
		return this.gasConsumption;
	}

	public Integer getWaterConsumption() {
		return this.waterConsumption;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		// Only nulls fail; zero or negative numbers are accepted, so (3, 0, 0, -1) passes.
		if ((this.day == null) || (this.gasConsumption == null) || (this.waterConsumption == null)
				|| (this.duration == null)) {
			throw new SemanticException();
		}
	}

	public void setDay(final Integer day) {
		this.day = day;
	}

	public void setDuration(final Integer duration) {
		this.duration = duration;
	}

	public void setGasConsumption(final Integer gasConsumption) {
		this.gasConsumption = gasConsumption;
	}

	public void setWaterConsumption(final Integer waterConsumption) {
		this.waterConsumption = waterConsumption;
	}
}
