/*
 * Holds a float amount with a unit string and turns it into costs and localized values.
 * getGasConsumption builds a kWh consumption from a raw reading and the system info.
 * getCostOfConsume prices a water and a gas consumption against two Cost objects, converting units
 * when they differ. getLocalizableObject chooses water or gas localization by measure type. It
 * relabels this same instance in most cases, but returns a new object for Australia, New Zealand
 * and imperial USA or Canada gas.
 */
package com.bosch.de.tt.prowaterheater.mvc.common;

import com.bosch.common.models.CountryVariant;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.container.SystemInfo;
import com.bosch.de.tt.prowaterheater.business.units.ProWaterValue;
import com.bosch.de.tt.prowaterheater.business.units.UnitParameterType;
import com.bosch.de.tt.prowaterheater.util.ConfigurationUtils;

public class Consumption extends ProWaterValue {

    public Float  value;
    public String unit;

    public Consumption(Float value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    /**
     * Calculates the combined cost of the given water and gas consumption.
     *
     * @param waterConsumption Water consumption
     * @param gasConsumption Gas consumption
     * @param waterCost Cost object of water
     * @param gasCost Cost object of gas
     *
     * @return calculated cost value
     */
    public static double getCostOfConsume(Consumption waterConsumption, Consumption gasConsumption, Cost waterCost, Cost
            gasCost) {
        double costCalculation;
        double costWater;
        double costGas;
        // All four arguments and their units must be non-null. Water units match regardless of
        // case here, while the gas check below needs the exact case.
        if (waterConsumption.getUnit().equalsIgnoreCase(waterCost.getUnit())) {
            costCalculation = waterConsumption.getValue();
            costWater = costCalculation * waterCost.getCostValue();
        } else { // Units differ: compare both in liters
            costCalculation = convertWaterToLiter(waterConsumption.getValue(), waterConsumption.getUnit());
            // Both the consumption and one unit of the price unit go to liters, so the price is
            // spread per liter. For example, if one price unit is 1000 liters, 2000 liters at 1.59
            // gives 2000 * 1.59 / 1000 = 3.18.
            costWater = costCalculation * (waterCost.getCostValue()) / (convertWaterToLiter(1,
                    waterCost.getUnit()));
        }

        // Case-sensitive, so "kwh" against "kWh" takes the conversion path below.
        if (gasConsumption.getUnit().equals(gasCost.getUnit())) {
            costCalculation = gasConsumption.getValue();
            costGas = costCalculation * gasCost.getCostValue();
        } else { // Units differ: compare both in kWh
            costCalculation = convertGasToKWH(gasConsumption.getValue(), gasConsumption.getUnit());
            // Same scheme as water: consumption in kWh times the price divided by the kWh in one
            // price unit.
            costGas = costCalculation * (gasCost.getCostValue()) / (convertGasToKWH(1,
                    gasCost.getUnit()));
        }
        return costGas + costWater;
    }

    public static Consumption getGasConsumption(float rawValue, SystemInfo systemInfo) {
        double gasCalculatedValue;
        // A missing country variant becomes -1, so unboxing cannot fail and the reading takes the
        // ratio path unless -1 is the USA variant's code.
        int countryVariant = systemInfo.getCountryVariant() != null ? systemInfo.getCountryVariant() : -1;
        if (countryVariant == CountryVariant.FP_LN_USA.getUnit()) {
            if ("LPG".equalsIgnoreCase(getGasGroup(systemInfo.getGasType()))) {
                // LPG: 50.375247955322266 MJ per 100 units of the raw value
                gasCalculatedValue = convertGasToKWH(((double) rawValue / 100) * 50.375247955322266, "MJ");
            } else {
                // Other gas groups: 55.56903839111328 MJ per 100 units of the raw value
                gasCalculatedValue = convertGasToKWH(((double) rawValue / 100) * 55.56903839111328, "MJ");
            }
        } else {
            // Ratio per thousand raw units. For example, a ratio of 10 and a raw value of 500 give
            // 10 / 1000 * 500 = 5 kWh.
            gasCalculatedValue = systemInfo.getGasType().getConversionRatio() / 1000.0F * (double) rawValue;
        }
        // The result is always labelled kWh, which getLocalizedGasConsumption relies on when it
        // converts to MJ or kBtu.
        return new Consumption((float) gasCalculatedValue, "kWh");
    }

    public String getUnit() {
        return unit;
    }

    public Float getValue() {
        return value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(ConfigurationUtils.adjustDecimalNumber(getValue())).append(" ").append
                (getUnit()).toString();
    }

    /**
     * This method converts gas and water parameter to localizable object according to the
     * country and unit system.
     *
     * @param countrySymbol Country symbol
     * @param unitType Unit system
     * @param measureType Type of unit parameter
     *
     * @return Localized ProWaterValue
     */
    @Override
    public ProWaterValue getLocalizableObject(final CountrySymbol countrySymbol, final UnitType unitType, final
    UnitParameterType measureType) {
        ProWaterValue consumption;

        switch (measureType) {
        case GAS_CONSUMPTION:
            consumption = getLocalizedGasConsumption(countrySymbol, unitType);
            break;
        case WATER_VOLUME:
            consumption = setLocalizedWaterConsumptionUnit(countrySymbol, unitType);
            break;
        default:
            consumption = super.getLocalizableObject(countrySymbol, unitType, measureType);
            break;
        }
        return consumption;
    }

    /**
     * Mutates this object for the listed countries and leaves all others untouched. Calling it
     * twice on the same instance applies the gallon conversion to the already converted value.
     */
    private Consumption setLocalizedWaterConsumptionUnit(final CountrySymbol countrySymbol, final UnitType unitType) {
        switch (countrySymbol) {
        case USA:
        case CHILE:
        case SPAIN:
        case CHINA:
        case SOUTH_AFRICA:
        case PORTUGAL:
        case ITALY:
        case CANADA:
            setValue(convertLiterToGallon(getValue(), unitType));
            setUnit(convertWaterConsumptionUnit(unitType));
            break;
        default:
            break;
        }
        return this;
    }

    /**
     * Australia and New Zealand need the repository's system info for the gas type. USA and Canada
     * relabel this instance to kWh before the imperial check, so the kBtu branch returns a new
     * object while this one is already relabelled. Unlisted countries return this unchanged.
     */
    private Consumption getLocalizedGasConsumption(CountrySymbol countrySymbol, UnitType unitType) {
        RepositoryProWater repository = RepositoryProWater.getInst();

        switch (countrySymbol) {
        case AUSTRALIA:
        case NEW_ZEALAND:
            return new Consumption((float) convertKWHtoMJ(repository.getSystemInfo().getGasType(), getValue()), "MJ");

        case USA:
        case CANADA:
            setUnit("kWh");
            if (unitType == UnitType.IMPERIAL) {
                return new Consumption((float) convertKWHtoKBtu((getValue())), "kBtu");
            }
            break;
        case CHILE:
        case CHINA:
        case PORTUGAL:
        case ITALY:
        case SPAIN:
        case SOUTH_AFRICA:
            setUnit("kWh");
            break;
        default:
            break;
        }

        return this;
    }
}
