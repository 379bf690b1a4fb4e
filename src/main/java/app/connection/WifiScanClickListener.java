/*
 * Click handler that moves the Wi-Fi connection screen to step 1 by calling showStep(1) on the
 * controller; the controller decides what that step shows.
 */
package app.connection;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;

/**
 * OnClickListener which shows step 1 of the wifi connection.
 *
 */
public final class WifiScanClickListener implements View.OnClickListener
{
    public final WifiConnectionController controller;

    public WifiScanClickListener(final WifiConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(final View v)
    {
        controller.showStep(1);
    }
}
