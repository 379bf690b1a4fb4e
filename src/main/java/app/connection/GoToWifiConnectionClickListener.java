/*
 * Click handler that moves from the connection-method screen to the Wi-Fi connection screen
 * through the controller's goToIntent, passing no extras and no bundle.
 */
package app.connection;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;

/**
 * OnClickListener to switch to wifi connection.
 *
 */
public final class GoToWifiConnectionClickListener implements View.OnClickListener
{
    public final ConnectionController controller;

    public GoToWifiConnectionClickListener(final ConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(final View v)
    {
        controller.goToIntent(WifiConnectionController.class);
    }
}
