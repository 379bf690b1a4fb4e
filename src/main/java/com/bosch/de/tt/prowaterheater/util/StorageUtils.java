/*
 * Moves user unit settings between StorageManager and a SystemUnits object. loadStoredProperties
 * builds a new SystemUnits that starts from the country's default water and gas costs, then
 * overrides values that were stored. updateLabelUnits writes the in-memory cost values back, but
 * only for costs that were already stored.
 */
package com.bosch.de.tt.prowaterheater.util;

import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.business.units.UnitParameterType;
import com.bosch.de.tt.prowaterheater.data.manager.StorageManager;
import com.bosch.de.tt.prowaterheater.mvc.common.Cost;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;

public class StorageUtils {

    public static SystemUnits loadStoredProperties(StorageManager storageManager) {
        SystemUnits storedSystemUnits = new SystemUnits();

        String countryLang = storageManager.getCountryLang();
        if (countryLang != null) {
            // The location is set only when a country string exists. The default costs below are
            // still looked up with that same, possibly null, value.
            storedSystemUnits.setLocation(countryLang);
        }

        //waterCost and gasCost default values
        storedSystemUnits.setWaterCost(Cost.getDefaultCost(CountrySymbol.fromSymbol(countryLang), UnitParameterType.WATER_COST));
        // The defaults are set first so that a stored cost only replaces the cost value of the
        // default Cost object. For example, a stored "1.8" keeps the default Cost but sets its
        // value to 1.8.
        storedSystemUnits.setGasCost(Cost.getDefaultCost(CountrySymbol.fromSymbol(countryLang), UnitParameterType.GAS_COST));
        //waterCost
        String storedWaterCost = storageManager.getWaterCost();
        if (!storedWaterCost.isEmpty()) {
            // Double.valueOf throws NumberFormatException if the stored text is not numeric. The
            // stored getters must return a non-null value, because isEmpty is called on the
            // result.
            storedSystemUnits.getWaterCost().setCostValue(Double.valueOf(storedWaterCost));
        }
        //gasCost
        String storedGasCost = storageManager.getGasCost();
        if (!storedGasCost.isEmpty()) {
            storedSystemUnits.getGasCost().setCostValue(Double.valueOf(storedGasCost));
        }

        //costReminder
        String storedCostReminder = storageManager.getCostReminder();
        if (!storedCostReminder.isEmpty()) {
            // Boolean.valueOf treats only "true", ignoring case, as confirmed.
            storedSystemUnits.setCostReminderConfirmed(Boolean.valueOf(storedCostReminder));
        }

        return storedSystemUnits;
    }

    public static void updateLabelUnits(StorageManager storageManager, SystemUnits systemUnits) {
        String storedWaterCost = storageManager.getWaterCost();
        // Only a cost the user has already saved is rewritten. A cost that was never saved stays
        // unstored, so the next load still uses the country default. For example, with a stored
        // "2.5" and an in-memory value of 3.0, "3.0" is stored.
        if (!storedWaterCost.isEmpty()) {
            storageManager.storeWaterCost(String.valueOf(systemUnits.getWaterCost().getCostValue()));
        }
        String storedGasCost = storageManager.getGasCost();
        if (!storedGasCost.isEmpty()) {
            storageManager.storeGasCost(String.valueOf(systemUnits.getGasCost().getCostValue()));
        }
    }
}
