/*
 * Wraps a HistoricalDataItemTemplate and reads its day, gas consumption, water consumption and
 * duration from it on every call, holding no copy of its own.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.HistoricalDataItemTemplate;

/**
 * One past use of the appliance.
 */
public class HistoricalDataItem {

    public HistoricalDataItemTemplate template;

    public HistoricalDataItem(HistoricalDataItemTemplate template) {
        this.template = template;
    }

    public Integer getDay() {
        return template.getDay();
    }

    /**
     * Values come back as Integer objects, just as the template holds them.
     */
    public Integer getGasConsumption() {
        return template.getGasConsumption();
    }

    public Integer getWaterConsumption() {
        return template.getWaterConsumption();
    }

    public Integer getDuration() {
        return template.getDuration();
    }
}
