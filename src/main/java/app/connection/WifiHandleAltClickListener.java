/*
 * Click handler that submits the registration by calling the controller's static
 * submitRegistration with the owning controller; its behaviour is identical to
 * WifiHandleClickListener.
 */
package app.connection;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;

/**
 * Second OnClickListener which submits the registration.
 *
 */
public final class WifiHandleAltClickListener implements View.OnClickListener
{
    public final WifiConnectionController controller;

    public WifiHandleAltClickListener(final WifiConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(final View view)
    {
        WifiConnectionController.submitRegistration(controller);
    }
}
