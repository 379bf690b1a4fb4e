/*
 * Click handler that moves from the connection-method screen to the BLE connection screen through
 * the controller's goToIntent, passing no extras and no bundle.
 */
package app.connection;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.BleConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;

/**
 * OnClickListener to switch straight to ble connection.
 *
 */
public final class GoToBleConnectionClickListener implements View.OnClickListener
{
    public final ConnectionController controller;

    public GoToBleConnectionClickListener(final ConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(final View v)
    {
        controller.goToIntent(BleConnectionController.class);
    }
}
