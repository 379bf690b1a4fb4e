/*
 * Returns from the BLE connection screen to the connection-method screen. It passes
 * bundle_key_manual_connection_change set to true so the target screen sees that the switch was
 * manual.
 */
package app.connection;

import android.os.Bundle;
import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.BleConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;

/**
 * OnClickListener for the manual connection button.
 *
 */
public final class ManualBleConnectionClickListener implements View.OnClickListener
{
    public final BleConnectionController controller;

    public ManualBleConnectionClickListener(final BleConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(final View view)
    {
        Bundle b = new Bundle();
        // Only the key's presence with true is set here; how ConnectionController reacts to it is
        // decided there.
        b.putBoolean("bundle_key_manual_connection_change" , true);
        controller.goToIntent(ConnectionController.class , b);
    }
}
