/*
 * Groups the status, activation status, time and stop-temperature blocks that are attached to this
 * reference enum through setters.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;

public class ExtraDHW extends RefEnum {

    public static final String ON = "ON";
    public static final String OFF = "OFF";
    public static final float CANCEL_VALUE = 0;
    public StringValue status;
    public StringValue activationStatus;
    public FloatValue time;
    public FloatValue stopTemp;

    public ExtraDHW(RefEnumTemplate refEnumTemplate) {
        super(refEnumTemplate);
    }

    public StringValue getActivationStatus() {
        return activationStatus;
    }
    /**
     * Activation compares case-insensitively with "ON", so "on" counts, and a missing
     * activationStatus means not activated. The separate status block plays no part in this check.
     */
    public boolean isActivated() { return activationStatus != null && activationStatus.getValue().equalsIgnoreCase(ON); }
    public StringValue getStatus() {
        return status;
    }
    public FloatValue getStopTemp() {
        return stopTemp;
    }
    public FloatValue getTime() {
        return time;
    }
    public void setActivationStatus(StringValue activationStatus) {
        this.activationStatus = activationStatus;
    }
    public void setStatus(StringValue status) {
        this.status = status;
    }
    public void setStopTemp(FloatValue stopTemp) {
        this.stopTemp = stopTemp;
    }
    public void setTime(FloatValue time) {
        this.time = time;
    }
}
