/*
 * Builds and shows the country picker from the country-code string array. Each code becomes a
 * localized country name. The entry matching the SIM country is preselected, and the dialog is
 * shown through the context, which must also be a DialogHost.
 */
package com.bosch.de.tt.prowaterheater.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.bosch.de.tt.prowaterheater.R;

import app.dialogs.Constants;

import app.dialogs.OptionSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

public class ProWaterDialogUtils {
    public static void showAutomaticLocationDialog(Context context, OptionSelectListener listener,
                                                   boolean isFooterButtonAvailable) {
        String[] countriesList = context.getResources().getStringArray(R.array.list_country);
        List<String> supportedCountriesCodes = Arrays.asList(countriesList);

        Map<String, String> countryCodes = new LinkedHashMap<>();
        List<String> countries = new ArrayList<>();
        // A Locale with an empty language and only a region turns the code into its country name
        // in the device's default locale. The name list and the ordered code map are filled in the
        // same order, so a code's index matches its name's index as long as no code repeats.
        for (String country: countriesList) {
	        Locale locale = new Locale("", country);
            countries.add(locale.getDisplayCountry());
            countryCodes.put(country, locale.getDisplayCountry());
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A SIM country code that is not in the supported list becomes "" so that it can never
        // match an entry.
        String currentCountryCode = telephonyManager.getSimCountryIso();
        if(!supportedCountriesCodes.contains(currentCountryCode)){
            currentCountryCode = "";
        }
        // If nothing matches, the first country is preselected. For example, with codes [de, us]
        // and a SIM country of "us", index 1 is selected.
        int selectedCountry = 0;
        if (supportedCountriesCodes.contains(currentCountryCode)) {
            List<String> list = new ArrayList<>(countryCodes.keySet());
            selectedCountry = list.indexOf(currentCountryCode);
        }

        // The cast throws a ClassCastException if the caller's context does not implement
        // DialogHost.
        Constants.showOptionDialog((DialogHost) context,
                listener, context.getString(R.string.settings_dialog_country_title),
                Constants.createOptions(selectedCountry, countries),
                isFooterButtonAvailable);
    }
}
