/*
 * Holds a numeric reading with its unit and an allowed minimum and maximum. convertTo switches
 * temperatures between Fahrenheit and Celsius. getLocalizableObject dispatches by measure type to
 * the inherited conversion helpers for temperature, pressure, water or gas flow, air flow and
 * speed. Other measure types come back unchanged as this same object.
 */
package com.bosch.de.tt.prowaterheater.mvc.common;

import com.bosch.de.tt.prowaterheater.business.units.ProWaterValue;
import com.bosch.de.tt.prowaterheater.business.units.UnitParameterType;

public class Measure extends ProWaterValue {
    public float value;
    public String unit;
    public float minValue;
    public float maxValue;

    public Measure() {
        // The empty unit means convertTo leaves a default Measure as it is.
        this(0, "", 0, 0);
    }

    public Measure(float value, String unit, float minValue, float maxValue) {
        this.value = value;
        this.unit = unit;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Converts only when the unit string is exactly "ºF" or "ºC", written with the "º" character
     * as shown. Any other unit, or UNDEFINED, returns this object. A conversion returns a new
     * Measure with value, minimum and maximum each rounded to the nearest whole number, so 37.78
     * becomes 38.0, and the original is left untouched.
     */
    public Measure convertTo(UnitType unitType) {
        if (unitType == UnitType.METRIC && "ºF".equals(unit)) {
            return new Measure(Math.round(convertTemperatureImperialToMetricValue(value)), "ºC", Math
                    .round(convertTemperatureImperialToMetricValue(minValue)), Math
                    .round(convertTemperatureImperialToMetricValue(maxValue)));
        }
        if (unitType == UnitType.IMPERIAL && "ºC".equals(unit)) {
            return new Measure(Math.round(convertTemperatureMetricToImperialValue(value)), "ºF", Math
                    .round(convertTemperatureMetricToImperialValue(minValue)), Math
                    .round(convertTemperatureMetricToImperialValue(maxValue)));
        }
        return this;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public String getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * This method converts measured parameters to localizable object according to the
     * country and unit system.
     *
     * @param countrySymbol Country symbol
     * @param unitType Unit system
     * @param measureType Type of unit parameter
     *
     * @return Localized ProWaterValue
     */
    @Override
    public Measure getLocalizableObject(CountrySymbol countrySymbol,
                                        UnitType unitType,
                                        UnitParameterType measureType) {
        Measure measure = this;
        switch (measureType) {
        case TEMPERATURE:
            measure = convertTemperature(this, unitType);
            break;
        case PRESSURE:
            measure = convertPressure(this, unitType);
            break;
        case WATER_FLOW:
        case GAS_FLOW:
            measure = convertWaterGasFlow(this, unitType);
            break;
        case AIR_FLOW:
            measure = convertAirFlow(this, unitType);
            break;
        case SPEED:
            // Speed conversion gets no unit type, so its result does not depend on the requested
            // system.
            measure = convertSpeed(this);
            break;
        default:
            // other units, so far, no need to transform anything, so we ignore them. Currently
            // we do nothing
            break;
        }

        return measure;
    }
}
