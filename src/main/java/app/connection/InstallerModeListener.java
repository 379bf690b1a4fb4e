/*
 * Applies a choice from an option dialog to the connection controller: index 1 turns installer
 * mode on, and any other index turns it off.
 */
package app.connection;

import app.dialogs.OptionSelectListener;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;

/**
 * OnOptionsSelectListener which is used to activate or deactivate the installer mode.
 *
 */
public final class InstallerModeListener implements OptionSelectListener
{
    public final ConnectionController controller;

    public InstallerModeListener(final ConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onOptionSelected(final int selectedIndex)
    {
        controller.setInstallerMode(selectedIndex == 1);
        // The navigation drawer is set up again only after the mode is stored, so it is built with
        // the new value.
        controller.setupNavDrawer();
    }
}
