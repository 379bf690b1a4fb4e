/*
 * Persists app settings in a SecurePreferences store behind StorageManager, with one shared
 * instance built lazily by getInst. Each value sits under a fixed string key. Maps and the network
 * state are stored as Gson JSON strings, so updating a map means reading the whole JSON, changing
 * it in memory and writing it all back. Every write goes through storeProperty, which commits
 * synchronously. migrateUnsecureData copies two keys out of the plain preferences handled by
 * SharedPrefsUtils into this store and then deletes the originals.
 */
package com.bosch.de.tt.prowaterheater.data.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.de.tt.prowaterheater.data.NetworkConnectionState;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;
import com.bosch.tt.icomdata.block.LoginData;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import com.securepreferences.SecurePreferences;

/**
 * This class represents and encapsulates shared preferences.
 */
public class SharedPreferencesManager implements StorageManager {

    /**
     * Default for string reads, so a missing key yields an empty string rather than null; Gson
     * decodes that empty string to null.
     */
    public static final String EMPTY_VALUE = "";

    public static final String PREFS_NAME = "ProWaterHeaterPrefs";

    /**
     * Set on the first getInst call and cleared by destroyInstance.
     */
    public static SharedPreferencesManager instance;

    /**
     * Backing store for every getter and for storeProperty.
     */
    public final SecurePreferences  preferences;

    /**
     * Constructor.
     *
     * @param preferences
     *            the  preferences manager
     */
    public SharedPreferencesManager(SecurePreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Get the singleton instance for this class.
     *
     * @param context
     *            the application context to be used
     * @return the only instance of this class
     */
    public static SharedPreferencesManager getInst(final Context context) {

        if (instance == null) {
            instance = new SharedPreferencesManager(new SecurePreferences(context));
        }

        return instance;
    }

    /**
     * Destroys the singleton instance for this class.
     */
    public static void destroyInstance() {
        // The next getInst call builds a fresh instance around a new SecurePreferences.
        instance = null;
    }

    /**
     * Get the stored gateways, keyed by device id.
     *
     * @return the stored gateways
     */
    @Override
    public Map<String, LoginData> getStoredGatewayList() {
        final String serializedValue = preferences.getString("logindata", EMPTY_VALUE);
        final Type type = new StoredGatewayListType().getType();
        // When nothing is stored, the empty default makes Gson return null, so callers get null
        // rather than an empty map.
        return (Map<String, LoginData>) new Gson().fromJson(serializedValue, type);
    }

    @Override
    public void storeGateway(String deviceId, LoginData value) {
        Map<String, LoginData> loginDataHash = getStoredGatewayList();
        // Covers the first gateway ever stored, when getStoredGatewayList returned null.
        if (loginDataHash == null) {
            loginDataHash = new HashMap<String, LoginData>();
        }
        // A deviceId already present is overwritten, so each device keeps one entry.
        loginDataHash.put(deviceId, value);

        final String storeValue = new Gson().toJson(loginDataHash);
        // The whole map is rewritten under the single key, not just the changed entry.
        storeProperty("logindata", storeValue);
    }

    /**
     * Get the mapping from MAC address to Bluetooth code.
     *
     * @return the mapping
     */
    @Override
    public Map<String, String> getMacMapping() {

        final String serializedValue = preferences.getString("macpwd", EMPTY_VALUE);
        // parseMacMapping turns the empty default into a new empty map, so a missing key gives an
        // empty map here instead of null.
        return parseMacMapping(serializedValue);
    }

    /**
     * Parses the mac mapping JSON.
     *
     * @param value
     *            the input value
     * @return the map
     */
    public static Map<String, String> parseMacMapping(final String value) {
        // A fresh mutable HashMap is returned so callers such as storeMacMapping(mac, code) can
        // put into it directly.
        if ((value == null) || value.isEmpty()) {
            return new HashMap<String, String>();
        }
        // The anonymous subclass keeps the generic Map<String, String> type at runtime for Gson.
        final Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return (Map<String, String>) new Gson().fromJson(value, type);
    }

    /**
     * Store the mapping from MAC address to Bluetooth code.
     *
     * @param mapping
     *            the mapping to be stored
     */
    @Override
    public void storeMacMapping(final Map<String, String> mapping) {

        final String value = new Gson().toJson(mapping);
        storeProperty("macpwd", value);
    }

    @Override
    public String getCountryLang() {

        return preferences.getString("lang", EMPTY_VALUE);
    }

    @Override
    public void storeCountryLang(String countryLang) {
        // String.valueOf turns a null argument into the four-letter text null, which is then
        // stored as is.
        storeProperty("lang", String.valueOf(countryLang));
    }

    @Override
    public String getLastDevice() {

        return preferences.getString("lastdevice", EMPTY_VALUE);
    }

    @Override
    public void storeLastDevice(String lastDeviceId) {
        storeProperty("lastdevice", lastDeviceId);
    }

    @Override
    public void storeMacMapping(final String mac, final CharSequence bluetoothCode) {
        final Map<String, String> macMapping = getMacMapping();
        // A null bluetoothCode throws NullPointerException here, before anything is written.
        macMapping.put(mac, bluetoothCode.toString());
        storeMacMapping(macMapping);
    }


    @Override
    public void storeBlePairingKey(String pairingKey) {
        storeProperty("connectionemp", String.valueOf(pairingKey));
    }

    @Override
    public String getBlePairingKey() {
        return preferences.getString("connectionemp", EMPTY_VALUE);
    }

    @Override
    public boolean getShouldHideRecirculationDialog() {
        // storeRecirculationPreference writes this value as the string true or false through
        // storeProperty; an absent key reads as false.
        return preferences.getBoolean("hide_recirculation_confirmation_dialog", false);
    }

    @Override
    public void storeRecirculationPreference(boolean hideDialog) {
        storeProperty("hide_recirculation_confirmation_dialog", String.valueOf(hideDialog));
    }

    @Override
    public void clearAllPreferences() {
        // Removes every key, including the gateway map, the MAC mapping and the accessibility
        // flag, and blocks until the change is committed.
        preferences.edit().clear().commit();
    }

    @Override
    public String getBluetoothCode(String macAddress) {
        final Map<String, String> macMapping = getMacMapping();
        String bleAuthCode = null;
        // A null map or MAC address, or a MAC with no entry, yields null.
        if ((macMapping != null) && (macAddress != null)) {
            bleAuthCode = macMapping.get(macAddress);
        }
        return bleAuthCode;
    }

    @Override
    public String getWaterCost() {
        return preferences.getString("watercost", EMPTY_VALUE);
    }

    @Override
    public void storeWaterCost(String waterCost) {
        storeProperty("watercost", String.valueOf(waterCost));
    }

    @Override
    public String getGasCost() {
        return preferences.getString("gascost", EMPTY_VALUE);
    }

    @Override
    public void storeGasCost(String waterCost) {
        // Stored under the gascost key, whatever the parameter is called.
        storeProperty("gascost", String.valueOf(waterCost));
    }

    @Override
    public String getCostReminder() {
        return preferences.getString("costreminder", EMPTY_VALUE);
    }

    @Override
    public void storeCostReminder(String costReminder) {
        storeProperty("costreminder", String.valueOf(costReminder));
    }

    @Override
    public void migrateUnsecureData(Context context) {
        String lastDeviceId = SharedPrefsUtils.lookupProperty(context, "lastdevice");
        // The old key is removed only after the value is written to the secure store; a null or
        // empty old value leaves both stores untouched.
        if ((lastDeviceId != null) && !lastDeviceId.isEmpty()) {
            storeLastDevice(lastDeviceId);
            SharedPrefsUtils.removeProperty(context, "lastdevice");
        }

        String macMapping = SharedPrefsUtils.lookupProperty(context, "macpwd");
        if ((macMapping != null) && !macMapping.isEmpty()) {
            // The old JSON is parsed and then encoded again by Gson, so the stored text may differ
            // from the original while holding the same pairs.
            storeMacMapping(parseMacMapping(macMapping));
            SharedPrefsUtils.removeProperty(context, "macpwd");
        }
    }

    @Override
    public NetworkConnectionState getLastNetworkConnectionState() {
        final String serializedValue = preferences.getString("lastnetworkstate", EMPTY_VALUE);
        final Type type = new NetworkStateType().getType();
        // Returns null when nothing was ever stored, because the empty default decodes to null.
        return (NetworkConnectionState) new Gson().fromJson(serializedValue, type);
    }

    @Override
    public void storeLastNetworkConnectionState(NetworkConnectionState connectionState) {
        // Gson writes a null state as the JSON text null, which reads back as null.
        final String storeValue = new Gson().toJson(connectionState);
        storeProperty("lastnetworkstate", storeValue);
    }

    @Override
    public void storeLastConnectionType(String connectionType) {
        storeProperty("lastconnectiontype", connectionType);
    }

    @Override
    public String getLastConnectionType() {
        return preferences.getString("lastconnectiontype", EMPTY_VALUE);
    }

    @Override
    public String getLastConnectedGatewayId() {
        // Holds a single id string under its own key, separate from the logindata gateway map.
        return preferences.getString("lastlogindata", EMPTY_VALUE);
    }

    @Override
    public void storeLastConnectedGatewayId(String lastConnectedId) {
        storeProperty("lastlogindata", lastConnectedId);
    }

    @Override
    public boolean isAccessibilityAccepted() {
        return preferences.getBoolean("accessibility", false);
    }

    @Override
    public void setAccessibilityAccepted() {
        // Only ever stores true; it is reset only by clearAllPreferences or when the key is
        // otherwise removed.
        storeProperty("accessibility", String.valueOf(true));
    }

    /**
     * Both the key and the value go through SecurePreferences encoding. commit blocks until the
     * write finishes, so a read that follows sees the value.
     */
    public void storeProperty(String key, String value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

}
