/*
 * Fixed values with no logic: setpoint defaults and limits in both temperature scales, value
 * ranges for readings, the unit label strings that ProWaterValue compares against or writes into
 * Measure objects, and the factors and gas densities its conversions multiply or divide by.
 * Editing a label changes which inputs those comparisons match.
 */
package com.bosch.de.tt.prowaterheater.business.units;

public class UnitConstants {
    public static final float DEFAULT_IMPERIAL_TEMPERATURE = 122f;
    public static final float DEFAULT_METRIC_TEMPERATURE = 42f;

    /**
     * The two locked maxima agree under the Celsius-to-Fahrenheit formula: 50 * 9 / 5 + 32 = 122.
     */
    public static final float DEFAULT_METRIC_MAXIMUM_SETPOINT_LOCKED = 50f;
    public static final float DEFAULT_IMPERIAL_MAXIMUM_SETPOINT_LOCKED = 122f;

    public static final float DEFAULT_SETPOINT_MINIMUM_TEMPERATURE = 35F;
    public static final float DEFAULT_SETPOINT_MAXIMUM_TEMPERATURE = 60F;

    public static final float DEFAULT_IMPERIAL_LOWNOX_TEMPERATURE = 120f;
    public static final float DEFAULT_ECO_IMPERIAL_TEMPERATURE = 102f;
    public static final float DEFAULT_ECO_METRIC_TEMPERATURE = 38f;

    /**
     * These labels use the ordinal indicator character rather than the degree sign, so an equality
     * check against them needs this exact character.
     */
    public static final String TEMPERATURE_UNIT_FAHRENHEIT = "ºF";
    public static final String TEMPERATURE_UNIT_CELSIUS = "ºC";

    /**
     * 100 and 140 °F are about 37.8 and 60 °C, and the commercial 180 °F about 82.2 °C.
     */
    public static final float SETPOINT_IMPERIAL_MINIMUM = 100f;
    public static final float SETPOINT_IMPERIAL_MAXIMUM = 140f;
    public static final float SETPOINT_IMPERIAL_COMMERCIAL_MAXIMUM = 180f;
    public static final float SETPOINT_METRIC_LOWNOX_MINIMUM = 38f;
    public static final float SETPOINT_METRIC_LOWNOX_RESIDENTIAL_MAXIMUM = 60f;
    public static final float SETPOINT_METRIC_LOWNOX_COMMERCIAL_MAXIMUM = 82f;
    public static final float SETPOINT_METRIC_MINIMUM = 35f;
    public static final float SETPOINT_METRIC_MAXIMUM = 82f;
    public static final float SETPOINT_METRIC_AUSTRALIA_MINIMUM = 37f;

    public static final float AIR_FLOW_METRIC_MINIMUM = 0f;
    public static final float AIR_FLOW_METRIC_MAXIMUM = 40f;
    public static final String AIR_FLOW_METRIC_UNIT = "L/s"; // litres per second
    /**
     * Label written by convertAirFlow after scaling by the litre-to-gallon factor.
     */
    public static final String IMPERIAL_AIR_FLOW_UNIT = "Gal/s";

    public static final float POWER_MINIMUM = 0f;
    public static final float POWER_MAXIMUM = 100f;
    public static final String POWER_UNIT = "%";

    public static final float FAN_POWER_MINIMUM = 0f;
    public static final float FAN_POWER_MAXIMUM = 100f;
    public static final String FAN_POWER_UNIT = "W"; // Watts

    public static final float FANSPEED_METRIC_MINIMUM = 0f;
    public static final float FANSPEED_METRIC_MAXIMUM = 130f;
    /**
     * convertSpeed switches on these two exact strings, case-sensitively, and turns Hz into rpm by
     * the factor 60.
     */
    public static final String FANSPEED_HZ_UNIT = "Hz";
    public static final String FANSPEED_RPM_UNIT = "rpm";

    public static final float GAS_FLOW_METRIC_MINIMUM = 0f;
    public static final float GAS_FLOW_METRIC_MAXIMUM = 80f;
    public static final String GAS_FLOW_METRIC_UNIT = "L/min"; // litres per minutes
    public static final float WATER_FLOW_METRIC_MINIMUM = 0f;
    public static final float WATER_FLOW_METRIC_MAXIMUM = 35f;

    public static final String METRIC_FLOW_UNIT = "L/min";
    public static final String IMPERIAL_FLOW_UNIT = "Gal/min";
    /**
     * Target unit of convertGasToKWH; an input already carrying this label is returned unchanged.
     */
    public static final String DEFAULT_GAS_UNIT = "kWh";
    public static final String GAS_UNIT_THERM = "Therm";
    public static final String GAS_UNIT_KBTU = "kBtu";
    public static final String GAS_UNIT_MJ = "MJ";
    public static final String GAS_UNIT_GJ = "GJ";
    public static final String GAS_UNIT_KG = "Kg";
    /**
     * GAS_UNIT_GALLON and IMPERIAL_WATER_UNIT hold the same text, so one label serves gas and
     * water gallons.
     */
    public static final String GAS_UNIT_GALLON = "Gal";
    public static final String GAS_TYPE_G20_18_API = "G20_18";
    public static final String WATER_VOLUME_UNIT = "m³";
    public static final String IMPERIAL_WATER_UNIT = "Gal";
    public static final String DEFAULT_WATER_UNIT = "L";
    /**
     * Matched case-insensitively by convertWaterToLiter; the spaces and dots are part of the text
     * to match.
     */
    public static final String WATER_UNIT_HCF = "100 cu. ft.";
    public static final String WATER_UNIT_KL = "KL";
    public static final String DEFAULT_TIME_UNIT = "min";

    /**
     * Results of getGasGroup: G30 and G31 map to LPG; G20_18, G20 and G25 to NG.
     */
    public static final String LPG = "LPG";
    public static final String NG = "NG";

    /**
     * Factors named X_TO_Y are multiplied to go from X to Y and divided to go back;
     * convertGasToKWH divides 7.2 MJ by 3.6 to get 2 kWh.
     */
    public static final float CONVERSION_KPA_TO_BAR_FACTOR = 0.01f;
    public static final float CONVERSION_BAR_TO_PSI_FACTOR = 14.50377f;
    public static final int CONVERSION_HZ_TO_RPM_FACTOR = 60;
    /**
     * Used both ways: multiplied in convertLiterToGallon and divided in convertWaterToLiter, so 1
     * L is about 0.264 Gal and 1 Gal about 3.79 L.
     */
    public static final float CONVERSION_L_TO_GALLONS_FACTOR = 0.26385224f;
    public static final float CONVERSION_HCF_TO_GALLONS_FACTOR = 748.052f;
    public static final float CONVERSION_GAL_TO_KWH_FACTOR = 26.8096f;
    public static final float CONVERSION_KWH_TO_MJ_FACTOR = 3.6f;
    public static final float CONVERSION_KWH_TO_GJ_FACTOR = 0.0036f;
    public static final float CONVERSION_KWH_TO_KBTU_FACTOR = 3.412140f;
    public static final float CONVERSION_KWH_TO_THERM_FACTOR = 0.0341296f;
    public static final float CONVERSION_L_TO_KL_FACTOR = 0.001f;
    public static final float CONVERSION_M3_TO_L_FACTOR = 1000F;

    /**
     * Chosen by gas group in convertKWHtoMJ: G20_18, G20 and G25 use the G20 figure, G30 and G31
     * the G30 figure.
     */
    public static final float GAS_G20_DENSITY = 1.11f;
    public static final float GAS_G30_DENSITY = 1.085f;

    public static final float CONVERSION_NG_KG_TO_MJ = 55.56904f;
    /**
     * convertGasToKWH applies this figure to every Kg input.
     */
    public static final float CONVERSION_LPG_KG_TO_MJ = 50.375248f;

    public static final String BYPASS_VALVE_UNIT = "mA";
    public static final float BYPASS_VALVE_UNIT_MINIMUM = 0f;
    public static final float BYPASS_VALVE_UNIT_MAXIMUM = 500f;

    public static final float HOURS_MINIMUM = 0f;
    public static final float HOURS_MAXIMUM = 25000f;
    public static final float CYCLES_MINIMUM = 0f;
    public static final float CYCLES_MAXIMUM = 100000f;
    //metric 
    public static final float PRESSURE_METRIC_MINIMUM = 0f;
    public static final float PRESSURE_METRIC_MAXIMUM = 120f;
    public static final String PRESSURE_BAR_UNIT = "bar";
    public static final String PRESSURE_KPA_UNIT = "kPa";
    //imperial
    public static final String PRESSURE_PSI_UNIT = "psi";

    public static final float TEMPERATURE_IN_MINIMUM = -10f;
    public static final float TEMPERATURE_IN_MAXIMUM = 110f;
    public static final float TEMPERATURE_OUT_MINIMUM = -10f;
    public static final float TEMPERATURE_OUT_MAXIMUM = 110f;
    public static final float TEMPERATURE_BOX_MINIMUM = -20f;
    public static final float TEMPERATURE_BOX_MAXIMUM = 110f;
    public static final float CHAMBER_METRIC_MINIMUM = -10f;
    public static final float CHAMBER_METRIC_MAXIMUM = 110f;
    public static final float TANK_METRIC_MINIMUM = -10f;
    public static final float TANK_METRIC_MAXIMUM = 110f;
    public static final float EXHAUST_METRIC_MINIMUM = -30f;
    public static final float EXHAUST_METRIC_MAXIMUM = 250f;
    public static final float PRIMARY_TEMPERATURE_METRIC_MINIMUM = -30f;
    public static final float PRIMARY_TEMPERATURE_METRIC_MAXIMUM = 250f;
}
