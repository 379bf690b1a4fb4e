/*
 * Formatting helpers for the version header, the setpoint step size and number strings.
 */
package com.bosch.de.tt.prowaterheater.util;

import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;

public class ConfigurationUtils {

    public static final String buildVersionHeader(final String appVersion) {
        return appVersion + " 2.3.0";
    }

    public static int getSetPointStepCounter(SystemUnits unit) {
        // Metric units step by 1, and any other unit type steps by 2.
        return (unit.getUnitType() == UnitType.METRIC) ? 1 : 2;
    }

    public static String adjustDecimalNumber(double number) {
        // %.2f follows the default locale, so a comma-decimal locale gives 3,46 for 3.456, and the
        // replace turns that into 3.46.
        return String.format("%.2f", number).replace(",", ".");
    }

    public static String adjustBigNumber(double number) {
        return String.format("%.0f", number);
    }
}
