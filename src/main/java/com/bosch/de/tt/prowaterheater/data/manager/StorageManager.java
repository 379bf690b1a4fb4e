/*
 * Declares the persistence operations for gateways, MAC-to-Bluetooth codes, costs, language and
 * connection history that SharedPreferencesManager implements with fixed keys in
 * SecurePreferences.
 */
package com.bosch.de.tt.prowaterheater.data.manager;

import android.content.Context;

import com.bosch.de.tt.prowaterheater.data.NetworkConnectionState;
import com.bosch.tt.icomdata.block.LoginData;

import java.util.Map;

/**
 * Abstraction for accessing shared preferences.
 */

public interface StorageManager {
     void clearAllPreferences();

    /**
     * The implementation can return null when no gateway has been stored yet.
     */
    Map<String, LoginData> getStoredGatewayList();

     void storeGateway(String deviceId, LoginData value);

    Map<String, String> getMacMapping();

     /**
      * Replaces the whole stored mapping with the given map.
      */
     void storeMacMapping(final Map<String, String> mapping);

     String getCountryLang();

     void storeCountryLang(String countryLang);

     String getLastDevice();

     void storeLastDevice(String lastDeviceId);

     /**
      * Changes one entry and writes the full mapping back; a null code fails before writing.
      */
     void storeMacMapping(final String mac, final CharSequence bluetoothCode);

     void storeBlePairingKey(String blePairingKey);

     String getBlePairingKey();

     boolean getShouldHideRecirculationDialog();

     void storeRecirculationPreference(boolean checked);

     String getBluetoothCode(String macAddress);

     String getWaterCost();

     void storeWaterCost(String waterCost);

     String getGasCost();

     void storeGasCost(String gasCost);

     String getCostReminder();

     void storeCostReminder(String costReminderShowing);


     /**
      * Moves values from the unencrypted preferences into this store, then removes the originals.
      */
     void migrateUnsecureData(Context context);

    /**
     * Null when no state has been stored.
     */
    NetworkConnectionState getLastNetworkConnectionState();

     void storeLastNetworkConnectionState(NetworkConnectionState connectionState);

     void storeLastConnectionType(String connectionType);

     String getLastConnectionType();

     String getLastConnectedGatewayId();

     void storeLastConnectedGatewayId(String lastConnectedId);

     boolean isAccessibilityAccepted();

    /**
     * Sets the flag to true only; the interface has no call to turn it off.
     */
    void setAccessibilityAccepted();
}
