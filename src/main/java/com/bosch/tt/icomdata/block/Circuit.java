/*
 * Base for circuits that gather related blocks (switch programs, setpoints, operation mode,
 * status), each loaded separately and attached through setters. Subclasses supply the temperature
 * step, the allowed range and whether a temporary room setpoint exists. The current switch program
 * name falls back to a default when no active program is attached. clearStoredData drops the
 * switch-program blocks, so they must be set again before use.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;

/**
 * Abstract class for circuit elements
 */
public abstract class Circuit extends RefEnum {

    /**
     * Sentinel value -1 meaning that no temporary room setpoint is set.
     */
    public static final float TEMPORARY_ROOM_SETPOINT_NOT_SET = -1;
    public StringValue activeSwitchProgram;
    public FloatValue currentSetpoint;
    /**
     * Returned by currentSwitchProgramName when activeSwitchProgram is null.
     */
    public String defaultSwitchProgramName;
    public FloatValue temporaryRoomSetpoint;
    public StringValue operationMode;
    public RefEnum temperatureLevels;
    public SwitchProgram switchProgram;
    public StringValue status;
    public RefEnum switchPrograms;

    public Circuit(RefEnumTemplate refEnumTemplate) {
        super(refEnumTemplate);
    }

    /**
     * Only the three switch-program fields are reset; setpoints, mode, status and temperature
     * levels stay attached.
     */
    public void clearStoredData()
    {
        this.activeSwitchProgram = null;
        this.switchPrograms = null;
        this.switchProgram = null;
    }

    public String currentSwitchProgramName() {
        // Example: with no active program and default "A", this returns "A". Once a StringValue is
        // attached its value wins. If neither is set, the result is null.
        if (activeSwitchProgram != null) {
            return activeSwitchProgram.getValue();
        } else {
            return defaultSwitchProgramName;
        }
    }

    public abstract float getTemperatureIncrement();

    public abstract ValueRange getTemperatureRange();

    public abstract boolean hasTemporaryRoomSetpoint();

    public StringValue getActiveSwitchProgram() {
        return activeSwitchProgram;
    }

    public FloatValue getCurrentSetpoint() {
        return currentSetpoint;
    }

    public String getDefaultSwitchProgramName() {
        return defaultSwitchProgramName;
    }

    public StringValue getOperationMode() {
        return operationMode;
    }

    public StringValue getStatus() {
        return status;
    }

    public SwitchProgram getSwitchProgram() {
        return switchProgram;
    }

    public RefEnum getSwitchPrograms() {
        return switchPrograms;
    }

    public RefEnum getTemperatureLevels() {
        return temperatureLevels;
    }

    public FloatValue getTemporaryRoomSetpoint() {
        return temporaryRoomSetpoint;
    }



    public void setActiveSwitchProgram(StringValue activeSwitchProgram) {
        this.activeSwitchProgram = activeSwitchProgram;
    }

    public void setCurrentSetpoint(FloatValue currentSetpoint) {
        this.currentSetpoint = currentSetpoint;
    }

    public void setDefaultSwitchProgramName(String defaultSwitchProgramName) {
        this.defaultSwitchProgramName = defaultSwitchProgramName;
    }

    public void setOperationMode(StringValue operationMode) {
        this.operationMode = operationMode;
    }

    public void setStatus(StringValue status) {
        this.status = status;
    }

    public void setSwitchProgram(SwitchProgram switchProgram) {
        this.switchProgram = switchProgram;
    }

    public void setSwitchPrograms(RefEnum switchPrograms) {
        this.switchPrograms = switchPrograms;
    }

    public void setTemperatureLevels(RefEnum refEnum) {
        this.temperatureLevels = refEnum;
    }

    public void setTemporaryRoomSetpoint(FloatValue temporaryRoomSetpoint) {
        this.temporaryRoomSetpoint = temporaryRoomSetpoint;
    }
}
