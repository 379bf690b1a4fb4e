/*
 * Records one usage event: water and gas consumption, a timestamp and a duration. The two
 * comparators order usages ascending by the gas or water consumption value.
 */
package com.bosch.de.tt.prowaterheater.mvc.common;

import java.util.Comparator;
import java.util.Date;

public class Usage {
    public Consumption waterConsumption;
    public Consumption gasConsumption;
    public Date time;
    public int duration;

    /**
     * The Float values are unboxed, so a null Consumption or null value throws
     * NullPointerException. For example, 1.5 against 2.0 gives -1. Because NaN fails both
     * comparisons, it compares equal to every value.
     */
    public static final Comparator<Usage> GasConsumptionComparator = (usage1, usage2) -> {
        float gasConsumptionOfUsage1 = usage1.getGasConsumption().getValue();
        float gasConsumptionOfUsage2 = usage2.getGasConsumption().getValue();

        return gasConsumptionOfUsage1 < gasConsumptionOfUsage2 ? -1
                : gasConsumptionOfUsage1 > gasConsumptionOfUsage2 ? 1 : 0;
    };

    public static final Comparator<Usage> WaterConsumptionComparator = (usage1, usage2) -> {
        float waterConsumptionOfUsage1 = usage1.getWaterConsumption().getValue();
        float waterConsumptionOfUsage2 = usage2.getWaterConsumption().getValue();

        return waterConsumptionOfUsage1 < waterConsumptionOfUsage2 ? -1
                : waterConsumptionOfUsage1 > waterConsumptionOfUsage2 ? 1 : 0;
    };

    public Usage() {
        // The default has zero consumptions with empty units, the current time and zero duration.
        this(new Consumption(0f, ""), new Consumption(0f, ""), new Date(), 0);
    }

    public Usage(Consumption waterConsumption, Consumption gasConsumption, Date time, int duration) {
        this.waterConsumption = waterConsumption;
        this.gasConsumption = gasConsumption;
        this.time = time;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public Consumption getGasConsumption() {
        return gasConsumption;
    }

    public Date getTime() {
        return time;
    }

    public Consumption getWaterConsumption() {
        return waterConsumption;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGasConsumption(Consumption gasConsumption) {
        this.gasConsumption = gasConsumption;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setWaterConsumption(Consumption waterConsumption) {
        this.waterConsumption = waterConsumption;
    }

}
