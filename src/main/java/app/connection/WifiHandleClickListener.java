/*
 * Click handler that submits the registration by calling the controller's static
 * submitRegistration with the owning controller; its behaviour is identical to
 * WifiHandleAltClickListener.
 */
package app.connection;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;

/**
 * OnClickListener which submits the registration.
 *
 */
public final class WifiHandleClickListener implements View.OnClickListener
{
    public final WifiConnectionController controller;

    public WifiHandleClickListener(final WifiConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(final View view)
    {
        WifiConnectionController.submitRegistration(controller);
    }
}
