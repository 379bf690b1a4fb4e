/*
 * Reports the device's current connection as a NetworkConnectionState built from Android's
 * ConnectivityManager, adding the Wi-Fi BSSID from WifiManager when the active network is Wi-Fi.
 * The constructor caches the ConnectivityManager. getCurrentNetworkState reads the active network
 * once to choose a case, then isInternetAvailable reads it again to fill the connected flag.
 */
package com.bosch.de.tt.prowaterheater.data.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.bosch.de.tt.prowaterheater.data.NetworkConnectionState;

/**
 * This class represents and encapsulates network manager functionality.
 */
public class DeviceNetworkManager implements NetworkManager {

    public final Context      context;

    public ConnectivityManager mConnectivityManager;

    public DeviceNetworkManager(Context context) {
        this.context = context;
        // Looked up once here and reused by both getCurrentNetworkState and isInternetAvailable.
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public String getCurrentNetworkBSSID() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getBSSID();
    }

    @Override
    public NetworkConnectionState getCurrentNetworkState() {
        NetworkConnectionState currentNetworkState = null;
        final NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();

        // No active network, or a type other than Wi-Fi or mobile (for example Ethernet), falls to
        // the no-argument state.
        if ((info == null) ||
                ((info.getType() != ConnectivityManager.TYPE_WIFI) &&
                        (info.getType() != ConnectivityManager.TYPE_MOBILE))) {
            currentNetworkState = new NetworkConnectionState();
        } else {
            final int radioType = info.getType();
            switch (radioType) {
                case ConnectivityManager.TYPE_MOBILE: // CELL
                    // isInternetAvailable queries the active network a second time, so the flag
                    // comes from a fresh read rather than from info.
                    currentNetworkState = new NetworkConnectionState(isInternetAvailable());
                    break;
                case ConnectivityManager.TYPE_WIFI: // WIFI
                    currentNetworkState = new NetworkConnectionState(isInternetAvailable(), getCurrentNetworkBSSID());
                    break;
                // The outer check lets only Wi-Fi and mobile reach the switch, so this branch is
                // never taken and the returned state is never null.
                default:
                    break;
            }
        }

        // Logs at error level on every call, whatever the result.
        Log.e(DeviceNetworkManager.class.getName(), "[NetworkConnectionState]   -   " + currentNetworkState);

        return currentNetworkState;
    }

    public boolean isInternetAvailable() {
        NetworkInfo currentNetwork = mConnectivityManager.getActiveNetworkInfo();
        // Requires both an active network and isConnected being true; no active network gives
        // false.
        return currentNetwork != null && currentNetwork.isConnected();
    }

}
