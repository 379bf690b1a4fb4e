/*
 * Routes the two answers of a confirmation dialog to the connection help screen. Each answer
 * writes one appliance variant under bundle_key_appliance_type, then opens the help activity
 * through the BLE controller with goToIntentWithoutFinish.
 */
package app.connection;

import android.os.Bundle;

import app.dialogs.ConfirmCallback;
import com.bosch.de.tt.prowaterheater.mvc.connection.BleConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionHelpController;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionHelpType;

/**
 * Confirm callback when deciding between the two help pages for the appliance.
 *
 */
public final class ApplianceHelpChoice implements ConfirmCallback
{
    public final BleConnectionController controller;
    /**
     * Supplied by the caller and shared by both answers; putString on the same key replaces any
     * earlier value, so only the last answer's type remains in the bundle.
     */
    public final Bundle bundle;

    public ApplianceHelpChoice(final BleConnectionController controller , final Bundle bundle)
    {
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public void onConfirm()
    {
        bundle.putString("bundle_key_appliance_type" , ConnectionHelpType.APPLIANCE_WITH_HMI_BLE.toString());
        controller.goToIntentWithoutFinish(ConnectionHelpController.class , bundle);
    }

    @Override
    public void onConfirm2()
    {
        bundle.putString("bundle_key_appliance_type" , ConnectionHelpType.APPLIANCE_NO_HMI_BLE.toString());
        controller.goToIntentWithoutFinish(ConnectionHelpController.class , bundle);
    }
}
