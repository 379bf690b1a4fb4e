/*
 * Handles the HMI help button by showing a dialog that asks whether the appliance has an HMI. The
 * answer goes to ApplianceHelpChoice, which writes the matching appliance type into a fresh bundle
 * and opens the help page.
 */
package app.connection;

import android.os.Bundle;
import android.view.View;

import app.dialogs.ConfirmCallback;
import app.dialogs.ShowConnectionInfoDialog;
import com.bosch.de.tt.prowaterheater.mvc.connection.BleConnectionController;
import com.bosch.tt.dw.water.bosch.R;

/**
 * OnClickListener for the HMI help button.
 *
 */
public final class HmiDialogClickListener implements View.OnClickListener
{
    public final BleConnectionController controller;

    public HmiDialogClickListener(final BleConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // The new bundle is handed to the choice callback, so the help screen receives the type
        // written there; the dialog itself is shown on the UI thread.
        ConfirmCallback confirmListener = new ApplianceHelpChoice(controller , bundle);

        // Show dialog to ask if HMI is available
        controller.runOnUiThread(new ShowConnectionInfoDialog(controller , confirmListener , controller.getString(R.string.info) ,
            controller.getString(R.string.dialog_hasHMI) , controller.getString(R.string.no) , controller.getString(R.string.yes)));
    }
}
