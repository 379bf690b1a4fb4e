/*
 * Holds the latest gauge reading for each measured quantity as a plain mutable bag of eighteen
 * public GaugeMeasure fields. Each field has a getter and a setter that only read or assign it.
 * The fields start null, and the fragments skip any null field, so a quantity counts as absent
 * until something sets it. DataMonitoringRefreshTask passes this instance through controller.model
 * to the visible fragment's refreshViewLayer. No copying or locking happens here, so writers and
 * readers share the same objects.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

import com.bosch.tt.boschcontrols.model.GaugeMeasure;

public class DataMonitoringModel {
	/**
	 * The fields are public as well as wrapped by accessors, so code can assign them directly; the
	 * setters add no checks either way.
	 */
	public GaugeMeasure temperatureIn;
	public GaugeMeasure temperatureOut;
	public GaugeMeasure setPointTemperature;
	/**
	 * The FP fragment labels this reading as ambient, and the LowNox fragment labels it as
	 * cabinet.
	 */
	public GaugeMeasure temperatureBox;
	public GaugeMeasure waterFlow;
	public GaugeMeasure fanSpeed;
	public GaugeMeasure fanPower;
	public GaugeMeasure airFlow;
	public GaugeMeasure airSetPoint;
	public GaugeMeasure gasSetPoint;
	public GaugeMeasure burnerPower;
	public GaugeMeasure chamberNTC;
	/**
	 * Only the LowNox fragment compares this value with its own min and max, both inclusive,
	 * before drawing it.
	 */
	public GaugeMeasure tankNTC;
	public GaugeMeasure atmPressure;
	public GaugeMeasure primaryHeatGas;
	public GaugeMeasure exhaustGas;
	public GaugeMeasure cycles;
	public GaugeMeasure hours;

	public GaugeMeasure getAirFlow() {
		return airFlow;
	}

	public GaugeMeasure getAirSetPoint() {
		return airSetPoint;
	}

	public GaugeMeasure getAtmPressure() {
		return atmPressure;
	}

	public GaugeMeasure getBurnerPower() {
		return burnerPower;
	}

	public GaugeMeasure getChamberNTC() {
		return chamberNTC;
	}

	public GaugeMeasure getCycles() {
		return cycles;
	}

	public GaugeMeasure getExhaustGas() {
		return exhaustGas;
	}

	public GaugeMeasure getFanPower() {
		return fanPower;
	}

	public GaugeMeasure getFanSpeed() {
		return fanSpeed;
	}

	public GaugeMeasure getGasSetPoint() {
		return gasSetPoint;
	}

	public GaugeMeasure getHours() {
		return hours;
	}

	public GaugeMeasure getPrimaryHeatGas() {
		return primaryHeatGas;
	}

	public GaugeMeasure getSetPointTemperature() {
		return setPointTemperature;
	}

	public GaugeMeasure getTankNTC() {
		return tankNTC;
	}

	public GaugeMeasure getTemperatureBox() {
		return temperatureBox;
	}

	public GaugeMeasure getTemperatureIn() {
		return temperatureIn;
	}

	public GaugeMeasure getTemperatureOut() {
		return temperatureOut;
	}

	public GaugeMeasure getWaterFlow() {
		return waterFlow;
	}

	/**
	 * Setters accept null, which makes the matching gauge be skipped on the next refresh.
	 */
	public void setAirFlow(GaugeMeasure airFlow) {
		this.airFlow = airFlow;
	}

	public void setAirSetPoint(GaugeMeasure airSetPoint) {
		this.airSetPoint = airSetPoint;
	}

	public void setAtmPressure(GaugeMeasure atmPressure) {
		this.atmPressure = atmPressure;
	}

	public void setBurnerPower(GaugeMeasure burnerPower) {
		this.burnerPower = burnerPower;
	}

	public void setChamberNTC(GaugeMeasure chamberNTC) {
		this.chamberNTC = chamberNTC;
	}

	public void setCycles(GaugeMeasure cycles) {
		this.cycles = cycles;
	}

	public void setExhaustGas(GaugeMeasure exhaustGas) {
		this.exhaustGas = exhaustGas;
	}

	public void setFanPower(GaugeMeasure fanPower) {
		this.fanPower = fanPower;
	}

	public void setFanSpeed(GaugeMeasure fanSpeed) {
		this.fanSpeed = fanSpeed;
	}

	public void setGasSetPoint(GaugeMeasure gasSetPoint) {
		this.gasSetPoint = gasSetPoint;
	}

	public void setHours(GaugeMeasure hours) {
		this.hours = hours;
	}

	public void setPrimaryHeatGas(GaugeMeasure primaryHeatGas) {
		this.primaryHeatGas = primaryHeatGas;
	}

	public void setSetPointTemperature(GaugeMeasure setPointTemperature) {
		this.setPointTemperature = setPointTemperature;
	}

	public void setTankNTC(GaugeMeasure tankNTC) {
		this.tankNTC = tankNTC;
	}

	public void setTemperatureBox(GaugeMeasure temperatureBox) {
		this.temperatureBox = temperatureBox;
	}

	public void setTemperatureIn(GaugeMeasure temperatureIn) {
		this.temperatureIn = temperatureIn;
	}

	public void setTemperatureOut(GaugeMeasure temperatureOut) {
		this.temperatureOut = temperatureOut;
	}

	public void setWaterFlow(GaugeMeasure waterFlow) {
		this.waterFlow = waterFlow;
	}

}
