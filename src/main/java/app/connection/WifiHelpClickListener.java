/*
 * Opens the connection help screen for an appliance with an HMI over Wi-Fi. The type is passed as
 * a string under bundle_key_appliance_type, the same key that ApplianceHelpChoice uses for the BLE
 * variants.
 */
package app.connection;

import android.os.Bundle;
import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionHelpController;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionHelpType;
import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;

/**
 * OnClickListener switch to the help page for the supported options.
 *
 */
public final class WifiHelpClickListener implements View.OnClickListener
{
    public final WifiConnectionController controller;

    public WifiHelpClickListener(final WifiConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // The enum constant's toString text is what gets stored, so the help screen must read it
        // back in that same text form.
        bundle.putString("bundle_key_appliance_type" , ConnectionHelpType.APPLIANCE_WITH_HMI_WIFI.toString());
        controller.goToIntentWithoutFinish(ConnectionHelpController.class , bundle);
    }
}
