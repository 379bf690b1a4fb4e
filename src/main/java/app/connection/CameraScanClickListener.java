/*
 * Opens the scanner screen from the Wi-Fi connection controller, but only once camera permission
 * is granted; the scanner's result returns to the controller under request code 2001.
 */
package app.connection;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.scanner.ScannerViewController;

/**
 * OnClickListener which switches to the ScannerViewController.
 *
 */
public final class CameraScanClickListener implements View.OnClickListener
{
    public final WifiConnectionController controller;

    public CameraScanClickListener(final WifiConnectionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(final View v)
    {
        if(controller.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            // Need permission to use camera
            String[] grantedPermissions = {Manifest.permission.CAMERA};
            // This click does not open the scanner; the controller receives the permission answer
            // under request code 1.
            controller.requestPermissions(grantedPermissions , 1);
        }
        else
        {
            Intent i = new Intent(controller , ScannerViewController.class);
            controller.startActivityForResult(i , 2001);
        }
    }
}
