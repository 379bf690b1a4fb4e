/*
 * Finishes a successful registration on the UI thread. It stores the LoginData under its gateway
 * id, records it as the last connected gateway with the wifi connection type, and sends the
 * registration-finished event. It then shows loading and logs in with the same data, with the
 * result going to WifiLoginListener.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseLoginWifiConnection;

public final class WifiRegistrationSuccessRunnable implements Runnable {
    public final WifiRegistrationListener listener;

    public WifiRegistrationSuccessRunnable(WifiRegistrationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Storing happens before the login starts, so the gateway stays stored even if that login
        // fails.
        listener.controller.storageManager.storeGateway(listener.loginData.getGatewayID(), listener.loginData);
        listener.controller.storageManager.storeLastConnectedGatewayId(listener.loginData.getGatewayID());
        listener.controller.storageManager.storeLastConnectionType("wifi_connection");

        listener.controller.fabricManager.sendWifiRegistrationFinishedEvent(listener.loginData.getGatewayID());
        listener.controller.showLoading();

        UseCaseLoginWifiConnection useCaseLoginWifiConnection = new UseCaseLoginWifiConnection(RepositoryProWater.getInst(),
                listener.loginData, new WifiLoginListener(listener.controller, listener.loginData));
        useCaseLoginWifiConnection.execute();
    }
}
