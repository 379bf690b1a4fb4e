package com.bosch.de.tt.prowaterheater;

import com.bosch.de.tt.prowaterheater.business.units.UnitParameterType;
import com.bosch.de.tt.prowaterheater.mvc.common.Cost;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;

/**
 * Mutable holder for unit and display settings. Fields are public and the setters do no
 * validation, so callers must keep min, default and max consistent themselves.
 */
public class SystemUnits {

    public int broadcastFrequency = 30;
    /**
     * The default of 42 lies inside the default 35 to 60 range. Changing either side can leave it
     * outside that range.
     */
    public float defaultTemperature = 42f;

    public Cost gasCost;
    public String labelTimeUnit = "min";
    public String location = "";
    // has a user already confirmed the cost reminder warning
    public boolean costReminderConfirmed = false;
    public float maxTemperature = 60f;
    public float minTemperature = 35f;
    public String temperatureUnit = "ºC";
    /**
     * Stays UNDEFINED until setUnitType is called. getWaterCost passes it unchanged into
     * localization.
     */
    public UnitType unitType = UnitType.UNDEFINED;
    public Cost waterCost;

    /**
     * Gets the current broadcast frequency.
     *
     * @return The current broadcast frequency.
     */
    public int getBroadcastFrequency() {
        return broadcastFrequency;
    }


    /**
     * Gets the maximum temperature.
     *
     * @return The maximum temperature.
     */
    public float getMaxTemperature() {
        return maxTemperature;
    }

    /**
     * Gets the minimum temperature.
     *
     * @return The minimum temperature.
     */
    public float getMinTemperature() {
        return minTemperature;
    }

    /**
     * Checks if the given temperature value is between the min and max limit.
     *
     * @param temperature value to be checked
     * @return True if in the range false otherwise
     */
    public boolean isTemperatureBetweenMinAndMaxRange(int temperature) {
        // The int is widened to float and both bounds are inclusive. With the defaults, 35 and 60
        // pass while 34 and 61 fail. If min is set above max, no value passes.
        return temperature >= getMinTemperature()
                && temperature <= getMaxTemperature();
    }

    /**
     * Sets the current broadcast frequency.
     *
     * @param frequency The desired broadcast frequency.
     */
    public void setBroadcastFrequency(int frequency) {
        this.broadcastFrequency = frequency;
    }

    /**
     * Returns whether the user confirmed the cost hint.
     *
     * @return True if the cost hint was confirmed.
     */
    public boolean isCostReminderConfirmed() {
        return costReminderConfirmed;
    }

    /**
     * Sets if user confirmed cost hint.
     *
     * @param costReminderConfirmed Whether the cost hint was confirmed.
     */
    public void setCostReminderConfirmed(boolean costReminderConfirmed) {
        this.costReminderConfirmed = costReminderConfirmed;
    }

    /**
     * Sets the current default temperature.
     *
     * @param defaultTemperature The desired default temperature.
     */
    public void setDefaultTemperature(float defaultTemperature) {
        this.defaultTemperature = defaultTemperature;
    }

    /**
     * Sets the current gas cost.
     *
     * @param gasCost The current gas cost value.
     */
    public void setGasCost(Cost gasCost) {
        this.gasCost = gasCost;
    }

    /**
     * Sets the current time unit.
     *
     * @param labelTimeUnit The time unit.
     */
    public void setLabelTimeUnit(String labelTimeUnit) {
        this.labelTimeUnit = labelTimeUnit;
    }

    /**
     * Sets the location.
     *
     * @param location The location.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Sets the maximum temperature.
     *
     * @param maxTemperature The value of the max temperature.
     */
    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    /**
     * Sets the minimum temperature.
     *
     * @param minTemperature The value of the min temperature.
     */
    public void setMinTemperature(float minTemperature) {
        this.minTemperature = minTemperature;
    }

    /**
     * Sets the current temperature unit.
     *
     * @param tempUnit The desired temperature unit.
     */
    public void setTemperatureUnit(String tempUnit) {
        this.temperatureUnit = tempUnit;
    }

    /**
     * @return the unitType.
     */
    public UnitType getUnitType() {
        return unitType;
    }

    /**
     * Sets the unitType.
     *
     * @param unitType unitType to be set.
     */
    public void setUnitType(UnitType unitType) {
        this.unitType = unitType;
    }

    /**
     * Sets the current water cost.
     *
     * @param waterCost The current water cost value.
     */
    public void setWaterCost(Cost waterCost) {
        this.waterCost = waterCost;
    }

    /**
     * Gets the water cost localized for the current location and unit type.
     *
     * @return The localized water cost.
     */
    public Cost getWaterCost() {
        // waterCost starts null and is dereferenced here, so setWaterCost must run first. The
        // result is converted for the current location and unitType rather than returned as
        // stored.
        return (Cost) waterCost
                .getLocalizableObject(CountrySymbol.fromSymbol(location),
                        unitType, UnitParameterType.WATER_COST);
    }

    public float getDefaultTemperature() {
        return defaultTemperature;
    }

    /**
     * Unlike getWaterCost, this returns the value as stored with no localization. It is null until
     * setGasCost is called.
     */
    public Cost getGasCost() {
        return gasCost;
    }

    public String getLabelTimeUnit() {
        return labelTimeUnit;
    }

    public String getLocation() {
        return location;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }
}
