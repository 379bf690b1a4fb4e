/*
 * Maps a country symbol to a unit system and answers country questions by comparing the symbol
 * case-insensitively with CountrySymbol's symbols.
 */
package com.bosch.de.tt.prowaterheater.util;

import android.content.Context;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;

public class LocationUtils {

    public static UnitType getUnitTypeByLocation(String countrySymbol) {
        UnitType unitType;
        // Only USA and Canada map to imperial units; every other value returned by fromSymbol
        // falls through to metric.
        switch (CountrySymbol.fromSymbol(countrySymbol)) {
            case USA:
            case CANADA:
                unitType = UnitType.IMPERIAL;
                break;
            default:
                unitType = UnitType.METRIC;
                break;
        }
        return unitType;
    }

    public static boolean supportsMultipleCountryInstallation(Context context) {
        // True when the list_country resource has more than one entry, so a single-country build
        // returns false.
        return context.getResources().getStringArray(R.array.list_country).length > 1;
    }


    /**
     * The comparison ignores case, so a lower-case symbol still matches, and a null countrySymbol
     * throws a NullPointerException because the method is called on it.
     */
    public static boolean isAustralia(String countrySymbol) {
        return countrySymbol.equalsIgnoreCase(CountrySymbol.AUSTRALIA.getSymbol());
    }

    public static boolean isNewZealand(String countrySymbol) {
        return countrySymbol.equalsIgnoreCase(CountrySymbol.NEW_ZEALAND.getSymbol());
    }

    public static boolean isUnitedStates(String countrySymbol) {
        return countrySymbol.equalsIgnoreCase(CountrySymbol.USA.getSymbol());
    }

    public static boolean isCanada(String countrySymbol) {
        return countrySymbol.equalsIgnoreCase(CountrySymbol.CANADA.getSymbol());
    }
}
