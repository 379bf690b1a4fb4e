/*
 * Converts Measure objects and raw numbers between metric and imperial units and between energy,
 * gas and water units, using the factors in UnitConstants. The Measure methods take a target
 * UnitType and, except convertSpeed in its Hz case, overwrite the given object's value, minimum,
 * maximum and unit in place and return that same object, so every holder of the reference sees the
 * change. The numeric helpers pick a factor by comparing the source unit label case-insensitively
 * and return the input unchanged for an unmatched label.
 */
package com.bosch.de.tt.prowaterheater.business.units;

import com.bosch.common.models.GasType;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;

/**
 * 
 * Converts measured values between units so that they match the system measure.
 * 
 */
public class ProWaterValue implements LocalizableUnit {

    /**
     * Ignores all three arguments and returns this instance, so every country, unit system and
     * parameter type yields the same converter.
     */
    @Override
    public ProWaterValue getLocalizableObject(CountrySymbol countrySymbol, UnitType unitType, UnitParameterType unitParameterType) {
        return this;

    }

    /**
     * Only IMPERIAL changes the measure: value, min and max are each scaled by the litre-to-gallon
     * factor, so 10 L/min becomes about 2.64 Gal/min; other unit types return it untouched, and a
     * null unitType throws NullPointerException at the switch.
     */
    public Measure convertWaterGasFlow(Measure measure, UnitType unitType){
        switch (unitType){
            case IMPERIAL:
                measure.setValue(convertLiterToGallon(measure.getValue(), unitType));
                measure.setMinValue(convertLiterToGallon(measure.getMinValue(), unitType));
                measure.setMaxValue(convertLiterToGallon(measure.getMaxValue(), unitType));
                measure.setUnit(UnitConstants.IMPERIAL_FLOW_UNIT);
                break;
        }
        return measure;
    }

    /**
     * Same litre-to-gallon scaling as convertWaterGasFlow, but the result is labelled per second.
     */
    public Measure convertAirFlow(Measure measure, UnitType unitType){
        switch (unitType){
            case IMPERIAL:
                measure.setValue(convertLiterToGallon(measure.getValue(), unitType));
                measure.setMinValue(convertLiterToGallon(measure.getMinValue(), unitType));
                measure.setMaxValue(convertLiterToGallon(measure.getMaxValue(), unitType));
                measure.setUnit(UnitConstants.IMPERIAL_AIR_FLOW_UNIT);
                break;
        }
        return measure;
    }

    public static Measure convertTemperature(Measure measure, UnitType unitType) {
        switch (unitType) {
            case METRIC:
                break;
            // Value, min and max each go through Celsius * 9 / 5 + 32, so 42 becomes 107.6; the
            // ternary below always yields Fahrenheit because this case is reached only for
            // IMPERIAL.
            case IMPERIAL:
                measure.setValue(convertTemperatureMetricToImperialValue(measure.getValue()));
                measure.setMinValue(convertTemperatureMetricToImperialValue(measure.getMinValue()));
                measure.setMaxValue(convertTemperatureMetricToImperialValue(measure.getMaxValue()));
                measure.setUnit((unitType == UnitType.IMPERIAL) ? UnitConstants.TEMPERATURE_UNIT_FAHRENHEIT :
                    UnitConstants.TEMPERATURE_UNIT_CELSIUS);
                break;
            default:
        }
        return measure;
    }

    public static Measure convertPressure(Measure measure, UnitType unitType) {
        // kPa readings are first brought to bar, so 300 kPa becomes 3 bar, because the imperial
        // step below always applies the bar-to-psi factor.
        if (UnitConstants.PRESSURE_KPA_UNIT.equals(measure.getUnit())) {
            measure.setValue(measure.getValue() * UnitConstants.CONVERSION_KPA_TO_BAR_FACTOR);
            measure.setMinValue(measure.getMinValue() * UnitConstants.CONVERSION_KPA_TO_BAR_FACTOR);
            measure.setMaxValue(measure.getMaxValue() * UnitConstants.CONVERSION_KPA_TO_BAR_FACTOR);
            measure.setUnit(UnitConstants.PRESSURE_BAR_UNIT);
        }
        switch (unitType) {
            case METRIC:
                break;
            // 3 bar times 14.50377 gives about 43.51 psi; METRIC keeps bar, so a kPa input still
            // ends in bar.
            case IMPERIAL:
                measure.setValue(measure.getValue() * UnitConstants.CONVERSION_BAR_TO_PSI_FACTOR);
                measure.setMinValue(measure.getMinValue() * UnitConstants.CONVERSION_BAR_TO_PSI_FACTOR);
                measure.setMaxValue(measure.getMaxValue() * UnitConstants.CONVERSION_BAR_TO_PSI_FACTOR);
                measure.setUnit((unitType == UnitType.IMPERIAL) ? UnitConstants.PRESSURE_PSI_UNIT :
                        UnitConstants.PRESSURE_BAR_UNIT);
                 break;
            default:
        }
        return measure;
    }

    public static Measure convertSpeed(Measure measure) {
        // A String switch throws NullPointerException on a null unit; rpm and any other label
        // return the given measure as is.
        switch (measure.getUnit()) {
            // Value, min and max are each multiplied by 60, so 50 Hz becomes 3000 rpm.
            case UnitConstants.FANSPEED_HZ_UNIT:
                // a new measure is returned, the given one stays unchanged
                return new Measure(measure.getValue() * UnitConstants.CONVERSION_HZ_TO_RPM_FACTOR,
                        UnitConstants.FANSPEED_RPM_UNIT,
                        measure.getMinValue() * UnitConstants.CONVERSION_HZ_TO_RPM_FACTOR,
                        measure.getMaxValue() * UnitConstants.CONVERSION_HZ_TO_RPM_FACTOR);
            case UnitConstants.FANSPEED_RPM_UNIT:
                break;
            default:
        }
        return measure;
    }

    /**
     * Inverse of the method below: 122 gives (122 - 32) * 5 / 9 = 50, and 50 gives 50 * 9 / 5 + 32
     * = 122, all in float arithmetic.
     */
    public static float convertTemperatureImperialToMetricValue(float temperature) {
        return (temperature - 32) * 5 / 9;
    }

    public static float convertTemperatureMetricToImperialValue(float temperature) {
        return (temperature * 9 / 5) + 32;
    }

    public static double convertKWHtoKBtu(double value) {
        return value * UnitConstants.CONVERSION_KWH_TO_KBTU_FACTOR;
    }

    /**
     * A null type or any type outside the two listed groups falls through and returns null.
     */
    public static String getGasGroup(GasType gasType) {
        if(gasType != null) {
            switch (gasType) {
                case G30:
                case G31:
                    return UnitConstants.LPG;
                case G20_18:
                case G20:
                case G25:
                    return UnitConstants.NG;
                default:
            }
        }
        return null;
    }

    /**
     * Multiplies by the group's density and by 3.6, so 10 for G20 gives 10 * 1.11 * 3.6 = 39.96;
     * the product is formed in float before widening to double. Other types return the value
     * unchanged, and a null gasType throws NullPointerException at the switch.
     */
    public static double convertKWHtoMJ(GasType gasType,float value) {
        double result  =  value;
        float density;
        switch (gasType){
            case G30:
            case G31:
                density = UnitConstants.GAS_G30_DENSITY;
                result = value * density * UnitConstants.CONVERSION_KWH_TO_MJ_FACTOR;
                break;
            case G20_18:
            case G20:
            case G25:
                density = UnitConstants.GAS_G20_DENSITY;
                result = value * density * UnitConstants.CONVERSION_KWH_TO_MJ_FACTOR;
                break;

        }

        return result;
    }

    public static double convertGasToKWH(final double value, final String fromUnit) {
        double result = value;
        // A kWh label is returned as is; a null or unmatched label fails every comparison and also
        // returns the value unchanged.
        if (!UnitConstants.DEFAULT_GAS_UNIT.equalsIgnoreCase(fromUnit)) {
            if (UnitConstants.GAS_UNIT_GALLON.equalsIgnoreCase(fromUnit)) {
                result = value * UnitConstants.CONVERSION_GAL_TO_KWH_FACTOR;
            } else if (UnitConstants.GAS_UNIT_THERM.equalsIgnoreCase(fromUnit)) {
                result = value / UnitConstants.CONVERSION_KWH_TO_THERM_FACTOR;
            } else if (UnitConstants.GAS_UNIT_KBTU.equalsIgnoreCase(fromUnit)) {
                result = value / UnitConstants.CONVERSION_KWH_TO_KBTU_FACTOR;
            } else if (UnitConstants.GAS_UNIT_MJ.equalsIgnoreCase(fromUnit)) {
                result = value / UnitConstants.CONVERSION_KWH_TO_MJ_FACTOR;
            } else if (UnitConstants.GAS_UNIT_GJ.equalsIgnoreCase(fromUnit)) {
                result = value / UnitConstants.CONVERSION_KWH_TO_GJ_FACTOR;
            } else if (UnitConstants.GAS_UNIT_KG.equalsIgnoreCase(fromUnit)) {
                result = value * UnitConstants.CONVERSION_LPG_KG_TO_MJ / UnitConstants.CONVERSION_KWH_TO_MJ_FACTOR;
            }
        }
        return result;
    }

  /**
   * A null unitType throws NullPointerException; every type except IMPERIAL gets litres.
   */
  public static String convertWaterConsumptionUnit(UnitType unitType) {
    switch (unitType) {
      case IMPERIAL:
        return UnitConstants.IMPERIAL_WATER_UNIT;
      default:
        return UnitConstants.DEFAULT_WATER_UNIT;
    }
  }

  public static double convertWaterToLiter(final double value, final String fromUnit) {
    double result = value;
    // Litres and null or unmatched labels pass through; cubic metres and kilolitres both scale by
    // 1000.
    if (!UnitConstants.DEFAULT_WATER_UNIT.equalsIgnoreCase(fromUnit)) {
      if (UnitConstants.WATER_VOLUME_UNIT.equalsIgnoreCase(fromUnit)
          || UnitConstants.WATER_UNIT_KL.equalsIgnoreCase(fromUnit)) {
        result = value * UnitConstants.CONVERSION_M3_TO_L_FACTOR;
      } else if (UnitConstants.WATER_UNIT_HCF.equalsIgnoreCase(fromUnit)) {
        result = value * UnitConstants.CONVERSION_HCF_TO_GALLONS_FACTOR / UnitConstants.CONVERSION_L_TO_GALLONS_FACTOR;
      } else if (UnitConstants.IMPERIAL_WATER_UNIT.equalsIgnoreCase(fromUnit)) {
        result = value / UnitConstants.CONVERSION_L_TO_GALLONS_FACTOR;
      }
    }
    return result;
  }

  public static double convertLtoKL(final double value) {
    return  value * UnitConstants.CONVERSION_L_TO_KL_FACTOR;
  }

    /**
     * The boxed Float is unboxed in both branches, so a null argument always throws
     * NullPointerException; only IMPERIAL scales, other types return the value as given.
     */
    public static float convertLiterToGallon(final Float uwbGasAdjustment, UnitType unitType) {
        switch (unitType) {
            case IMPERIAL:
                return uwbGasAdjustment * UnitConstants.CONVERSION_L_TO_GALLONS_FACTOR;
      default:
        break;
        }
        return uwbGasAdjustment;
    }

}
