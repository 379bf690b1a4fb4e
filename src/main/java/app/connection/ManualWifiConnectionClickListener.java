/*
 * Returns from the Wi-Fi connection screen to the connection-method screen. Like the BLE
 * counterpart, it sets bundle_key_manual_connection_change to true so the target can tell that the
 * change was manual.
 */
package app.connection;

import android.os.Bundle;
import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;

/**
 * OnClickListener which switches back to the activity where the connection method can be selected.
 *
 */
public final class ManualWifiConnectionClickListener implements View.OnClickListener
{
    public final WifiConnectionController controller;

    public ManualWifiConnectionClickListener(final WifiConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(final View v)
    {
        Bundle bundle = new Bundle();
        // The key string must match the one ConnectionController reads and the one
        // ManualBleConnectionClickListener writes.
        bundle.putBoolean("bundle_key_manual_connection_change" , true);
        controller.goToIntent(ConnectionController.class , bundle);
    }
}
