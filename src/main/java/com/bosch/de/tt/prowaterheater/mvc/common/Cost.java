/*
 * Holds a price value, its currency symbol and the unit the price applies to, defaulting to 0.0,
 * euro and an empty unit. Static helpers give per-country currencies, default water and gas
 * prices, and price-unit labels. getWaterCost and getGasCost stamp a unit and currency onto an
 * existing Cost in place and return it. getLocalizableObject dispatches to them by measure type.
 * Consumption.getCostOfConsume divides costValue by the converted size of this unit, so the unit
 * must name something its converters accept.
 */
package com.bosch.de.tt.prowaterheater.mvc.common;

import com.bosch.common.models.GasType;
import com.bosch.de.tt.prowaterheater.business.units.ProWaterValue;
import com.bosch.de.tt.prowaterheater.business.units.UnitParameterType;
import com.bosch.de.tt.prowaterheater.util.ConfigurationUtils;

public class Cost extends ProWaterValue {

    public double costValue = 0.0;
    public String costCurrency = "\u20ac";
    /**
     * The empty default keeps getGasCost's equals check from failing on a freshly built Cost.
     */
    public String unit      = "";

    public Cost() {
    }

    /**
     * costValue is unboxed, so a null Double throws NullPointerException.
     */
    public Cost(final String unit, final Double costValue, final String costCurrency) {
        this.unit = unit;
        this.costValue = costValue;
        this.costCurrency = costCurrency;
    }

    /**
     * Null and unlisted countries (Italy, Portugal, Spain, Belgium) get the euro sign.
     */
    public static String currencyOf(CountrySymbol country) {
        if (null != country) {
            switch (country) {
            case CHILE:
            case AUSTRALIA:
            case NEW_ZEALAND:
            case USA:
            case CANADA:
                return "$";
            case CHINA:
                return "\u00a5";
            case SOUTH_AFRICA:
                return "R";

            default:
                return "\u20ac";
            }
        }
        return "\u20ac";
    }

    /**
     * Returns default cost based on the country and unit parameter type
     *
     * @param country country symbol
     * @param measureType Unit parameter type
     */
    public static Cost getDefaultCost(CountrySymbol country, UnitParameterType measureType) {
        // Only the value is set. The unit stays empty and the currency stays euro until
        // getWaterCost or getGasCost stamps them. Any measure type other than water or gas cost
        // yields 0.0.
        Cost costValue = new Cost();

        switch (measureType) {
        case WATER_COST:
            // Used for a null country and for countries not listed below.
            Double waterCostValue = 1.59;
            if (null != country) {
                switch (country) {
                case AUSTRALIA:
                case NEW_ZEALAND:
                    waterCostValue = 2.5;
                    break;
                case SOUTH_AFRICA:
                    waterCostValue = 22.0;
                    break;
                case USA:
                    waterCostValue = 1.48;
                    break;
                case CANADA:
                    waterCostValue = 1.88;
                    break;
                case CHINA:
                    waterCostValue = 4.83;
                    break;
                case CHILE:
                    waterCostValue = 324.29;
                    break;
                default:
                    break;
                }
            }
            costValue.setCostValue(waterCostValue);
            break;

        case GAS_COST:
            // No gas type is passed, so for South Africa, USA and Canada the LPG choice depends on
            // what getGasGroup returns for null.
            costValue.setCostValue(getDefaultGasPriceByLocation(country, null));
            break;
        default:
            break;

        }

        return costValue;
    }

    /**
     * Returns Default Gas Price for a location and Gas Type
     *
     * @param country country symbol
     * @param gasType Gas Type
     *
     * @return Cost of default gas for a country
     */
    public static Double getDefaultGasPriceByLocation(CountrySymbol country, GasType gasType) {
        Double costOfDefaultGas;
        costOfDefaultGas = 0.11;

        if (null != country) {
            switch (country) {
            case AUSTRALIA:
            case NEW_ZEALAND:
                costOfDefaultGas = 0.07;
                break;
            case SOUTH_AFRICA:
                // The gas group match is case-sensitive here, while getGasConsumption ignores
                // case.
                costOfDefaultGas = ("LPG".equals(getGasGroup(gasType))) ?
                        20.0 :
                        324.9;
                break;
            case USA:
                costOfDefaultGas = ("LPG".equals(getGasGroup(gasType))) ?
                        2.41 :
                        1.09;
                break;
            case CANADA:
                costOfDefaultGas = ("LPG".equals(getGasGroup(gasType))) ?
                        3.07 :
                        1.39;
                break;
            case CHINA:
                costOfDefaultGas = 0.31;
                break;
            case CHILE:
                costOfDefaultGas = 110.7;
                break;
            default:
                break;
            }
        }

        return costOfDefaultGas;
    }

    /**
     * Sets the gas price unit and the currency of the given cost for the country
     *
     * @param object Object of Cost object
     *
     * @return The updated cost
     */
    public static Cost getGasCost(Cost object, CountrySymbol country) {
        // Starts from the object's current unit, so null and unlisted countries keep it. That unit
        // must not be null, because the USA and Canada branch calls equals on it.
        String gasPriceUnit = object.getUnit();

        if (null != country) {
            switch (country) {
            case AUSTRALIA:
            case NEW_ZEALAND:
            case SOUTH_AFRICA:
                gasPriceUnit = "MJ";
                break;

            case CHINA:
            case CHILE:
            case PORTUGAL:
            case ITALY:
            case SPAIN:
                gasPriceUnit = "kWh";
                break;

            case USA:
            case CANADA:
                // Only an existing kBtu unit survives for USA and Canada; any other unit becomes
                // kWh.
                if (gasPriceUnit.equals("kBtu")) {
                    gasPriceUnit = "kBtu";
                } else {
                    gasPriceUnit = "kWh";
                }
                break;
            default:
                break;
            }
        }
        object.setUnit(gasPriceUnit);
        // The currency is always overwritten, giving euro for a null country.
        object.setCostCurrency(currencyOf(country));
        return object;
    }

    /**
     * This method provides gas cost unit
     */
    public static String getGasPriceUnit(CountrySymbol country, final GasType gasType) {
        String gcUnit;

        // country must not be null, because switching on a null enum throws NullPointerException,
        // unlike the null-checked helpers above. These labels are separate from the ones
        // getGasCost assigns; for example, USA natural gas gives Therm here but kWh there.
        switch (country) {
        case AUSTRALIA:
        case NEW_ZEALAND:
            gcUnit = "MJ";
            break;
        case SOUTH_AFRICA:
            gcUnit = "LPG".equals(getGasGroup(gasType)) ?
                    "Kg" :
                    "GJ";
            break;
        case CHILE:
        case CHINA:
        case PORTUGAL:
        case ITALY:
        case SPAIN:
            gcUnit = "kWh";
            break;
        case USA:
        case CANADA:
            gcUnit = "LPG".equals(getGasGroup(gasType)) ?
                    "Gal" :
                    "Therm";
            break;
        default:
            gcUnit = "kWh";
            break;
        }
        return gcUnit;
    }

    /**
     * Sets the water price unit and the currency of the given cost for the country
     *
     * @param object Object of cost object
     *
     * @return The updated cost
     */
    public static Cost getWaterCost(Cost object, CountrySymbol country, UnitType unitType) {
        // Any unit type other than IMPERIAL, including UNDEFINED, gives m³. Australia, New Zealand
        // and South Africa override it with KL whatever the unit system.
        String waterPriceUnit = unitType == UnitType.IMPERIAL ? "Gal" : "m\u00b3";

        if (country != null) {
            switch (country) {
            case AUSTRALIA:
            case NEW_ZEALAND:
            case SOUTH_AFRICA:
                waterPriceUnit = "KL";
                break;
            // Other countries keep the unit chosen from the unit system
            default:
                break;
            }
        }
        object.setUnit(waterPriceUnit);
        object.setCostCurrency(currencyOf(country));
        return object;
    }

    /**
     * This method provides water cost unit
     */
    public static String getWaterPriceUnit(CountrySymbol country) {
        String waCostUnit;

        // A null country throws NullPointerException here. USA and Canada get "100 cu. ft." even
        // though getWaterCost labels them Gal or m³.
        switch (country) {
        case AUSTRALIA:
        case NEW_ZEALAND:
        case SOUTH_AFRICA:
            waCostUnit = "KL";
            break;
        case USA:
        case CANADA:
            waCostUnit = "100 cu. ft.";
            break;

        case CHILE:
        case CHINA:
        case PORTUGAL:
        case ITALY:
        case SPAIN:
        default:
            waCostUnit = "m\u00b3";
            break;
        }
        return waCostUnit;
    }

    public double getCostValue() {
        return costValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setCostCurrency(String costCurrency) {
        this.costCurrency = costCurrency;
    }

    public void setCostValue(final double costValue) {
        this.costValue = costValue;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public String getCostCurrency() {
        return costCurrency;
    }

    @Override
    public String toString() {
        // Formats as value, space, currency, slash, unit.
        String costValueString = new StringBuilder().append(
                ConfigurationUtils.adjustDecimalNumber(getCostValue())).append(" ").append(getCostCurrency()).append(
                "/")
                .append(getUnit()).toString();
        return costValueString;
    }

    /**
     * This method converts water and gas parameter to localizable object according to the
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
        // Water and gas costs are updated in place, so the returned value is this same object.
        ProWaterValue value;

        switch (measureType) {
        case WATER_COST:
            value = getWaterCost(this, countrySymbol, unitType);
            break;
        case GAS_COST:
            value = getGasCost(this, countrySymbol);
            break;
        default:
            value = this;
            break;
        }
        return value;
    }
}
