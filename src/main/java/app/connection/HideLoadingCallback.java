/*
 * Confirm listener that tells the Wi-Fi connection controller to hide its loading indicator when
 * its dialog is confirmed, so the screen becomes usable again.
 */
package app.connection;

import app.dialogs.ConfirmListener;
import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;

/**
 * Callback which is used to hide the loading spinner.
 *
 */
public final class HideLoadingCallback implements ConfirmListener
{
    public final WifiConnectionController controller;

    public HideLoadingCallback(final WifiConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onConfirm()
    {
        controller.hideLoading();
    }
}
