/*
 * Click handler that asks the Wi-Fi connection controller to log in to the gateway again through
 * loginGateway; no input is read or checked here.
 */
package app.connection;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;

/**
 * OnClickListener which starts the gateway login.
 *
 */
public final class WifiRefreshClickListener implements View.OnClickListener
{
    public final WifiConnectionController controller;

    public WifiRefreshClickListener(final WifiConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(View view)
    {
        controller.loginGateway();
    }
}
