/*
 * Holds one snapshot of the device's network link, and Gson maps its three fields to snake_case
 * JSON keys. The constructor you call sets the status code: 1 with a BSSID (wifi in toString), 0
 * without one (mobile), and -1 for no connection. equals and hashCode compare all three fields,
 * and toString turns the status code into a readable label.
 */
package com.bosch.de.tt.prowaterheater.data;

import com.google.gson.annotations.SerializedName;

public class NetworkConnectionState {

    public static final String CONNECTION_NOT_REACHABLE = "CONNECTION_NOT_REACHABLE";
    
    public static final String CONNECTION_REACHABLE_MOBILE = "CONNECTION_REACHABLE_MOBILE";

    public static final String CONNECTION_REACHABLE_WIFI = "CONNECTION_REACHABLE_WIFI";

    @SerializedName("network_status")
    public int networkStatus;

    @SerializedName("internet_reachable")
    public boolean internetReachable;

    @SerializedName("wifi_bssid")
    public String wifiBssid;

    /**
     * Stores interfaceType unchanged; toString labels only 0 and 1, so any other code prints an
     * empty status label.
     */
    public NetworkConnectionState(int interfaceType, boolean internetReachable, String wifiBSSID) {
        this.networkStatus = interfaceType;
        this.internetReachable = internetReachable;
        this.wifiBssid = wifiBSSID;
    }

    /**
     * Fixes the status at 1, which toString labels as wifi.
     */
    public NetworkConnectionState(boolean internetReachable, String wifiBSSID) {
        this.networkStatus = 1;
        this.internetReachable = internetReachable;
        this.wifiBssid = wifiBSSID;
    }

    /**
     * Fixes the status at 0, labelled mobile; the empty BSSID means toString leaves out the BSSID
     * part.
     */
    public NetworkConnectionState(boolean internetReachable) {
        this.networkStatus = 0;
        this.internetReachable = internetReachable;
        this.wifiBssid = "";
    }

    /**
     * Status -1 marks the disconnected state; isConnected returns false only for this value.
     */
    public NetworkConnectionState() {
        this.networkStatus = -1;
        this.internetReachable = false;
        this.wifiBssid = "";
    }

    public int getNetworkType() {
        return networkStatus;
    }

    public boolean isConnected() {
        return networkStatus != -1;
    }

    public boolean isInternetReachable() {
        return internetReachable;
    }

    public String getWifiNetworkBSSID() {
        return wifiBssid;
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NetworkConnectionState that = (NetworkConnectionState) o;

        if (networkStatus != that.networkStatus) {
            return false;
        }
        if (internetReachable != that.internetReachable) {
            return false;
        }
        // Compares the BSSID safely when it is null: two nulls are equal, but null and "" are not.
        return wifiBssid != null ? wifiBssid.equals(that.wifiBssid) : that.wifiBssid == null;
    }

    @Override public int hashCode() {
        int result = networkStatus;
        result = 31 * result + (internetReachable ? 1 : 0);
        // Mixes the same fields equals checks, so equal states hash alike; e.g. status 1,
        // reachable true, null BSSID gives (31*1+1)*31 = 992.
        result = 31 * result + (wifiBssid != null ? wifiBssid.hashCode() : 0);
        return result;
    }

    @Override public String toString() {

        String internetReachableValue = String.valueOf(internetReachable);
        String networkStatusValue;

        switch (networkStatus) {

            case 0:
                networkStatusValue = CONNECTION_REACHABLE_MOBILE;
                break;

            case 1:
                networkStatusValue = CONNECTION_REACHABLE_WIFI;
                break;

            default:
                networkStatusValue = "";
        }

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append("NetworkStatus: " + networkStatusValue);
        textBuilder.append(" | InternetReachable: " + internetReachableValue);

        // Skips a null or empty BSSID, so new NetworkConnectionState(true) prints "NetworkStatus:
        // CONNECTION_REACHABLE_MOBILE | InternetReachable: true".
        if (wifiBssid != null && !wifiBssid.isEmpty()) {
            textBuilder.append(" | WifiBSSID: " + wifiBssid);
        }

        return textBuilder.toString();
    }
}
