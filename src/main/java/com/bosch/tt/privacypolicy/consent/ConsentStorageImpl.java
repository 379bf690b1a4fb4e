/*
 * Backs ConsentStorage with SharedPreferences, opened once from the DocumentContext's context; a
 * key absent from the file reads as null.
 */
package com.bosch.tt.privacypolicy.consent;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.tt.privacypolicy.provider.DocumentContext;

/**
 * Keeps the consents in their own private preferences file.
 */
public class ConsentStorageImpl implements ConsentStorage {

    public final SharedPreferences preferences;

    public ConsentStorageImpl(DocumentContext documentContext) {
        preferences = documentContext.context.getSharedPreferences("privacy_policy_consents",
                Context.MODE_PRIVATE);
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void store(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a later get
        // already sees the value.
        preferences.edit().putString(key, value).apply();
    }
}
