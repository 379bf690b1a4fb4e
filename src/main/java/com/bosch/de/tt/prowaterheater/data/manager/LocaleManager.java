package com.bosch.de.tt.prowaterheater.data.manager;

import android.content.Context;

import com.bosch.de.tt.prowaterheater.model.SupportedCountry;
import com.bosch.de.tt.prowaterheater.util.JSONReadUtil;

import countries.SupportedCountryListType;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * This class provides access to the supported countries and languages
 */
public class LocaleManager {

    public ArrayList<SupportedCountry> countries;

    public static LocaleManager instance = null;

    /**
     * Reads and parses the asset file once, during construction; the context is not kept.
     */
    public LocaleManager(Context context) {
        String json = new JSONReadUtil(context).readFileFromAssets("countries/supported_countries.json");
        Type supportedCountryType = new SupportedCountryListType().getType();
        countries = (ArrayList<SupportedCountry>) new Gson().fromJson(json, supportedCountryType);
    }

    /**
     * Synchronized so concurrent first calls build only one instance; every later call ignores its
     * context argument.
     */
    public static synchronized LocaleManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocaleManager(context);
        }
        return instance;
    }

    /**
     * Returns a compatible language to a given language.
     * <p/>
     * @param countryCode
     *            The country code (e.g. DE), compared in upper case
     * @param language
     *            The language to check if it is supported
     * @return The country's default language if language is not supported, otherwise the given language
     */
    public String getLanguage(String countryCode, String language) {
        // When no country code matches, the default-constructed SupportedCountry decides the
        // answer.
        SupportedCountry result = new SupportedCountry();
        if (countries != null) {
            // There is no break, so if several entries share a code the last match wins.
            // countryCode must not be null.
            for (SupportedCountry ctry : countries) {
                if (ctry.getCode().equals(countryCode.toUpperCase())) {
                    result = new SupportedCountry(ctry);
                }
            }
        }
        if (!result.getSupportedLanguages().contains(language)) {
            return result.getLanguage();
        }
        return language;
    }
}
