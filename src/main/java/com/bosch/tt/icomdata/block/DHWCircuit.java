/*
 * Circuit subclass that adds actual temperature, extra hot-water-related ExtraDHW, water flow and
 * working time blocks beside the inherited ones. It fixes the temperature rules: whole-degree
 * steps, a range of 0 to 60, and no temporary room setpoint.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;

public class DHWCircuit extends Circuit {

    /**
     * Static, so every instance returns this same ValueRange object from getTemperatureRange.
     */
    public static final ValueRange temperatureRange = new ValueRange(0, 60);
    public FloatValue actualTemp;
    public ExtraDHW extraDHW;
    public FloatValue waterFlow;
    public FloatValue workingTime;

    public DHWCircuit(RefEnumTemplate refEnumTemplate) {
        super(refEnumTemplate);
    }


    public FloatValue getActualTemp() {
        return actualTemp;
    }

    public ExtraDHW getExtraDHW() {
        return extraDHW;
    }

    public FloatValue getWaterFlow() {
        return waterFlow;
    }

    public FloatValue getWorkingTime() {
        return workingTime;
    }

    public void setActualTemp(FloatValue actualTemp) {
        this.actualTemp = actualTemp;
    }

    public void setExtraDHW(ExtraDHW extraDHW) {
        this.extraDHW = extraDHW;
    }

    public void setWaterFlow(FloatValue waterFlow) {
        this.waterFlow = waterFlow;
    }

    public void setWorkingTime(FloatValue workingTime) {
        this.workingTime = workingTime;
    }


    @Override
    public float getTemperatureIncrement() {
        return 1f;
    }

    @Override
    public ValueRange getTemperatureRange() {
        return temperatureRange;
    }

    @Override
    public boolean hasTemporaryRoomSetpoint() {
        return false;
    }
}
