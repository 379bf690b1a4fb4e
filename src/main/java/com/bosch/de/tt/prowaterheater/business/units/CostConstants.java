/*
 * Holds only fixed values and no logic: four currency symbol strings, double price figures named
 * by region and billing unit, and a cost ceiling. The prices are bare numbers with no currency or
 * unit attached, so pairing a figure with a symbol and with a unit such as therm, gallon, GJ or kg
 * is left to the code that reads them.
 */
package com.bosch.de.tt.prowaterheater.business.units;

public class CostConstants {
    public static final String CURRENCY_EURO = "€";
    public static final String CURRENCY_DOLLAR = "$";
    public static final String CURRENCY_RAND = "R";
    public static final String CURRENCY_YUAN = "¥";
    public static final double DEFAULT_GAS_PRICE_CA_GALLON = 3.07;
    public static final double DEFAULT_GAS_PRICE_CA_THERM = 1.39;
    public static final double DEFAULT_GAS_PRICE_EU = 0.11;
    public static final double DEFAULT_WATER_PRICE_US = 1.48;
    public static final double DEFAULT_GAS_PRICE_US_GALLON = 2.41;
    public static final double DEFAULT_GAS_PRICE_US_THERM = 1.09;
    public static final double DEFAULT_WATER_PRICE_CA = 1.88;
    public static final double DEFAULT_WATER_PRICE_AUS_NZ = 2.5;
    public static final double DEFAULT_WATER_PRICE_EU = 1.59;
    public static final double DEFAULT_GAS_PRICE_AUS_NZ = 0.07;
    public static final double DEFAULT_WATER_PRICE_CHINA = 4.83;
    public static final double DEFAULT_GAS_PRICE_CHINA = 0.31;
    public static final double DEFAULT_GAS_PRICE_CHILE = 110.7;
    public static final double DEFAULT_WATER_PRICE_CHILE = 324.29;
    public static final double DEFAULT_GAS_PRICE_ZA_GJ = 324.9;
    public static final double DEFAULT_GAS_PRICE_ZA_KG = 20.0;
    public static final double DEFAULT_WATER_PRICE_ZA = 22.0;
    public static final double MAX_COST_VALUE = 999.99;
}
