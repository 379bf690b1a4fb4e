/*
 * Click handler that starts a BLE scan on the owning connection controller, passing false as the
 * only argument; Bluetooth state and permissions are not checked here.
 */
package app.connection;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.BleConnectionController;

/**
 * OnClickListener for the ble scanning button.
 *
 */
public final class BleScanClickListener implements View.OnClickListener
{
    public final BleConnectionController controller;

    public BleScanClickListener(final BleConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(final View v)
    {
        controller.startBleScan(false);
    }
}
