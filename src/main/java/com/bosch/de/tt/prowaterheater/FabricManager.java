/*
 * Provides a lazily created shared instance whose event methods have empty bodies, so calls return
 * with no effect. The one exception, sendErrorFromApplianceEvent, forwards to the three-argument
 * sendEvent with category "Errors" and action "Error", and that method is itself empty.
 */
package com.bosch.de.tt.prowaterheater;

import android.content.Context;

public class FabricManager {

    public static FabricManager instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static FabricManager getInst() {
        if (instance == null) {
            instance = new FabricManager();
        }

        return instance;
    }


    public void initializeFabricManager(Context context, boolean isButtonPressed) {

    }

    public void sendEvent(String type) {

    }

    public void sendErrorFromApplianceEvent(String applianceCode) {
        sendEvent("Errors", "Error", applianceCode);
    }

    public void sendOperationModeChangedEvent(String opMode) {

    }

    public void sendScreenEnteredEvent(String screenName) {

    }

    public void sendActiveFailureButtonPressedEvent() {

    }

    public void sendTemperatureChanged(String category, String temperature) {

    }

    public void sendWifiLoginEvent(String result) {

    }

    public void sendWifiRegistrationFinishedEvent(String result) {

    }

    public void sendEvent(String category, String action, String label) {

    }
}
