/*
 * Models one heating circuit as a Circuit whose typed child values (temperatures, curve settings,
 * pump modulation, operating mode, holiday mode) are public fields with matching getters and
 * setters. The constructor only hands the template to Circuit, so every child value stays null
 * until its setter is called. The overrides fix the adjustable temperature band at 5 to 30 in
 * steps of 0.5 and decide whether a temporary room setpoint is active.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;

import java.util.logging.Logger;

public class HeatingCircuit extends Circuit {

	/**
	 * Single shared instance returned by getTemperatureRange, so every heating circuit reports the
	 * same 5 to 30 band.
	 */
	public static final ValueRange TEMPERATURE_RANGE = new ValueRange(5, 30);

	public static final Logger LOG = Logger.getLogger(HeatingCircuit.class.getName());

	public FloatValue actualSupplyTemperature;

	public FloatValue temperatureRoomSetpoint;

	public FloatValue roomTemperature;

	public FloatValue pumpModulation;

	/**
	 * Operating-mode info is held as an HCMode block, the type ObjectFactory builds for
	 * HC_MODE_LIST templates.
	 */
	public HCMode currentOpModeInfo;

	public StringValue controlType;

	public RefEnum heatingCurveSetting;

	public FloatValue suWiThreshold;

	public FloatValue designTemp;

	public FloatValue heatCurveMin;

	public FloatValue heatCurveMax;

	public FloatValue roomTempOffset;

	public FloatValue solarInfluence;

	public FloatValue roomInfluence;

	public FloatValue fastHeatupFactor;

	public FloatValue supplyTemperatureSetpoint;

	public StringValue setpointOptimization;

	/**
	 * Typed as CANHolidayMode, the RefEnum subclass ObjectFactory creates for ids matching
	 * holidayMode but not holidayModes.
	 */
	public CANHolidayMode holidayMode;

	/**
	 * Passes the template up through Circuit to SimpleBlock, whose constructor runs semanticCheck
	 * on it; none of the child fields are filled here.
	 */
	public HeatingCircuit(RefEnumTemplate template) {
		super(template);
	}

	public FloatValue getActualSupplyTemperature() {
		return actualSupplyTemperature;
	}

	public StringValue getControlType() {
		return controlType;
	}

	public HCMode getCurrentOpModeInfo() {
		return currentOpModeInfo;
	}

	public FloatValue getDesignTemp() {
		return designTemp;
	}

	public FloatValue getFastHeatupFactor() {
		return fastHeatupFactor;
	}

	public FloatValue getHeatCurveMax() {
		return heatCurveMax;
	}

	public FloatValue getHeatCurveMin() {
		return heatCurveMin;
	}

	public RefEnum getHeatingCurveSetting() {
		return heatingCurveSetting;
	}

	public CANHolidayMode getHolidayMode() {
		return holidayMode;
	}

	public FloatValue getPumpModulation() {
		return pumpModulation;
	}

	public FloatValue getRoomInfluence() {
		return roomInfluence;
	}

	public FloatValue getRoomTempOffset() {
		return roomTempOffset;
	}

	/**
	 * The accessor pair is spelled Roomtemperature while the field is roomTemperature, so callers
	 * must use getRoomtemperature and setRoomtemperature.
	 */
	public FloatValue getRoomtemperature() {
		return roomTemperature;
	}

	public StringValue getSetpointOptimization() {
		return setpointOptimization;
	}

	public FloatValue getSolarInfluence() {
		return solarInfluence;
	}

	public FloatValue getSuWiThreshold() {
		return suWiThreshold;
	}

	public FloatValue getSupplyTemperatureSetpoint() {
		return supplyTemperatureSetpoint;
	}

	@Override
	public ValueRange getTemperatureRange() {
		return TEMPERATURE_RANGE;
	}

	public FloatValue getTemperatureRoomSetpoint() {
		return temperatureRoomSetpoint;
	}

	/**
	 * Returns true only when the inherited temporaryRoomSetpoint exists and its value is not
	 * exactly -1.0f. A value of 21.0 gives true, while null or -1.0 gives false. The test is exact
	 * float equality, so a stored value such as -0.99 still counts as set.
	 */
	@Override
	public boolean hasTemporaryRoomSetpoint() {
		// -1 marks an unset temporary setpoint
		return temporaryRoomSetpoint != null && temporaryRoomSetpoint.getValue() != -1.0f;
	}

	public void setActualSupplyTemperature(FloatValue actualSupplyTemperature) {
		this.actualSupplyTemperature = actualSupplyTemperature;
	}

	public void setControlType(StringValue controlType) {
		this.controlType = controlType;
	}

	public void setCurrentOpModeInfo(HCMode currentOpModeInfo) {
		this.currentOpModeInfo = currentOpModeInfo;
	}

	public void setDesignTemp(FloatValue designTemp) {
		this.designTemp = designTemp;
	}

	public void setFastHeatupFactor(FloatValue fastHeatupFactor) {
		this.fastHeatupFactor = fastHeatupFactor;
	}

	public void setHeatCurveMax(FloatValue heatCurveMax) {
		this.heatCurveMax = heatCurveMax;
	}

	public void setHeatCurveMin(FloatValue heatCurveMin) {
		this.heatCurveMin = heatCurveMin;
	}

	public void setHeatingCurveSetting(RefEnum heatingCurveSetting) {
		this.heatingCurveSetting = heatingCurveSetting;
	}

	public void setHolidayMode(CANHolidayMode holidayMode) {
		this.holidayMode = holidayMode;
	}

	public void setPumpModulation(FloatValue pumpModulation) {
		this.pumpModulation = pumpModulation;
	}

	public void setRoomInfluence(FloatValue roomInfluence) {
		this.roomInfluence = roomInfluence;
	}

	public void setRoomTempOffset(FloatValue roomTempOffset) {
		this.roomTempOffset = roomTempOffset;
	}

	public void setRoomtemperature(FloatValue roomTemperature) {
		this.roomTemperature = roomTemperature;
	}

	public void setSetpointOptimization(StringValue setpointOptimization) {
		this.setpointOptimization = setpointOptimization;
	}

	public void setSolarInfluence(FloatValue solarInfluence) {
		this.solarInfluence = solarInfluence;
	}

	public void setSuWiThreshold(FloatValue suWiThreshold) {
		this.suWiThreshold = suWiThreshold;
	}

	public void setSupplyTemperatureSetpoint(FloatValue supplyTemperatureSetpoint) {
		this.supplyTemperatureSetpoint = supplyTemperatureSetpoint;
	}

	public void setTemperatureRoomSetpoint(FloatValue temperatureRoomSetpoint) {
		this.temperatureRoomSetpoint = temperatureRoomSetpoint;
	}

	/**
	 * Combined with TEMPERATURE_RANGE, a setpoint moves in half-degree steps between 5 and 30, for
	 * example from 20.0 to 20.5.
	 */
	@Override
	public float getTemperatureIncrement() {
		return 0.5f;
	}

}
