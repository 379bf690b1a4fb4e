package com.bosch.de.tt.prowaterheater.business.units;

import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;

/**
 * This interface can be implemented by classes that have measure units
 */

public interface LocalizableUnit<T> {
    /**
     * @param countrySymbol
     * @param unitType
     * @param unitParameterType
     * @return object containing measurement information in the correct unit system
     */
     T getLocalizableObject(CountrySymbol countrySymbol, UnitType unitType, UnitParameterType unitParameterType);
}
