/*
 * Stores app settings as strings in a single private SharedPreferences file named
 * ProWaterHeaterPrefs. Typed helpers turn ints, booleans and BackupInfo into strings or JSON on
 * the way in and parse them back on the way out. Every store and remove calls commit, which writes
 * synchronously before returning, and the commit result is not checked.
 */
package com.bosch.de.tt.prowaterheater.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.common.models.BackupInfo;

import com.bosch.tt.comprovider.json.JsonSerializer;

public class SharedPrefsUtils {
    public static final String CUSTOM_TEMPERATURE_SETPOINT = "customtempsetpoint";
    public static final String TERMS_CONDITIONS_ACCEPTANCE = "termsconditionsaccept";
    public static final String USER_INSTALLER_ROLE = "userinstallerrole";

    public static final String KEY_BACKUP = "backup";

    /**
     * Returned by lookupProperty when a key was never stored, so callers test for empty rather
     * than null.
     */
    public static final String EMPTY_VALUE = "";

    /**
     * Returns the decimal text of the stored int, or "" if no setpoint was ever saved. The caller
     * must parse it.
     */
    public static String getCustomTemperatureSetpoint(Context context) {
        return lookupProperty(context, CUSTOM_TEMPERATURE_SETPOINT);
    }

    public static void storeCustomTemperaruteSetpoint(Context context, int customTemperatureSetpoint) {
        storeProperty(context, CUSTOM_TEMPERATURE_SETPOINT, String.valueOf(customTemperatureSetpoint));
    }

    public static void storeBackup(Context context, BackupInfo backup) {
        JsonSerializer jsonSerializer = new JsonSerializer();
        storeProperty(context, KEY_BACKUP, jsonSerializer.serialize(backup));
    }

    public static void setTermsAndConditionsAccepted(Context context, boolean isTnCAccepted){
        storeProperty(context, TERMS_CONDITIONS_ACCEPTANCE, String.valueOf(isTnCAccepted));
    }

    public static void setUserInstallerRole(Context context, boolean isInstaller) {
        storeProperty(context, USER_INSTALLER_ROLE, String.valueOf(isInstaller));
    }

    public static Boolean isTermsAndConditionsAccepted(Context context) {
        String isTnCAccepted = lookupProperty(context, TERMS_CONDITIONS_ACCEPTANCE);
        // A missing or empty value means not accepted. Otherwise Boolean.parseBoolean returns true
        // only for "true", ignoring case, so any other text also counts as false.
        return (isTnCAccepted == null || isTnCAccepted.isEmpty()) ? false : Boolean.parseBoolean(isTnCAccepted);
    }

    public static Boolean isUserInstallerRole(Context context) {
        String isInstaller = lookupProperty(context, USER_INSTALLER_ROLE);
        return (isInstaller == null || isInstaller.isEmpty()) ? false : Boolean.parseBoolean(isInstaller);
    }

    /**
     * Returns null when no backup was stored. Otherwise it deserializes the JSON written by
     * storeBackup back into a BackupInfo.
     */
    public static BackupInfo lookupBackup(Context context) {
        JsonSerializer jsonSerializer = new JsonSerializer();
        String jsonbackInfo = lookupProperty(context, KEY_BACKUP);
        return !jsonbackInfo.isEmpty() ? (BackupInfo) jsonSerializer.deserialize(BackupInfo.class, jsonbackInfo) : null;
    }

    public static void storeProperty(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("ProWaterHeaterPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String lookupProperty(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("ProWaterHeaterPrefs", Context.MODE_PRIVATE);
        return prefs.getString(key, EMPTY_VALUE);
    }

    /**
     * Unlike storing "", removing the key makes later lookups fall back to EMPTY_VALUE through the
     * default.
     */
    public static void removeProperty(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("ProWaterHeaterPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }
}
