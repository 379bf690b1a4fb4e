/*
 * Describes one country entry: its code, its language and the languages it supports. The
 * SerializedName annotations let Gson fill it from the JSON keys code, language and
 * supported_languages.
 */
package com.bosch.de.tt.prowaterheater.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SupportedCountry {

    @SerializedName("code")
    public String code;

    @SerializedName("language")
    public String language;

    @SerializedName("supported_languages")
    public List<String> supportedLanguages;


    /**
     * Defaults to US with en-US as the only language; the singletonList cannot be modified.
     */
    public SupportedCountry() {
        this.code = "US";
        this.language = "en-US";
        this.supportedLanguages = Collections.singletonList("en-US");
    }

    // Copy constructor
    public SupportedCountry(SupportedCountry info) {
        // The copy shares the same supportedLanguages list with info, and a null info throws
        // NullPointerException.
        this.code = info.code;
        this.language = info.language;
        this.supportedLanguages = info.supportedLanguages;
    }

    public String getCode() {
        return code;
    }

    public String getLanguage() {
        return language;
    }

    public List<String> getSupportedLanguages() {
        return supportedLanguages;
    }


}
