/*
 * Receives the result of a UseCaseRegisterWifiConnection started by registerGateway. On success it
 * posts WifiRegistrationSuccessRunnable to the UI thread, which stores the gateway and logs in. On
 * error it shows the registration dialog and clears the controller's registering flag, so the next
 * attempt passes clearPassword false.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseRegisterWifiConnection;
import com.bosch.tt.icomdata.block.LoginData;

public final class WifiRegistrationListener implements UseCaseRegisterWifiConnection.WifiConnectionListener {
    public final WifiConnectionController controller;
    public final LoginData loginData;

    public WifiRegistrationListener(WifiConnectionController controller, LoginData loginData) {
        this.controller = controller;
        this.loginData = loginData;
    }

    @Override
    public void onSuccess() {
        controller.runOnUiThread(new WifiRegistrationSuccessRunnable(this));
    }

    @Override
    public void onUseCaseError(ProWaterError error) {
        WifiConnectionController.showRegistrationError(controller, error);
        controller.registering = false;
    }
}
