/*
 * Handles the enable-Bluetooth button. On API 31 (S) and later it either asks the system to turn
 * Bluetooth on or first requests the missing runtime permissions. On older versions it switches
 * Bluetooth on directly and shows the loading layout.
 */
package app.connection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.BleConnectionController;
import com.bosch.de.tt.prowaterheater.util.BluetoothUtils;

/**
 * OnClickListener for the bluetooth enabling button.
 *
 */
public final class BluetoothEnableClickListener implements View.OnClickListener
{
    public final BleConnectionController controller;

    public BluetoothEnableClickListener(final BleConnectionController controller)
    {
        this.controller = controller;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(final View v)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            // All four permissions, including fine location, must already be granted; if any one
            // is missing, the else branch requests all four together under request code 4.
            if((controller.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    && controller.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                    && controller.checkSelfPermission(Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED)
                && controller.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                // BLUETOOTH_CONNECT is checked once more for the current process and uid before
                // the enable request is launched; its result returns under request code 5.
                if(controller.checkPermission(Manifest.permission.BLUETOOTH_CONNECT , Process.myPid() , Process.myUid()) == PackageManager.PERMISSION_GRANTED)
                {
                    controller.startActivityForResult(intent , 5);
                }
            }
            else
            {
                controller.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION}, 4);
            }
        }
        else
        {
            // Below API 31 no runtime permission is checked here, and the loading layout is made
            // visible right after Bluetooth is switched on.
            BluetoothUtils.setBluetooth(true);
            controller.loadingLayout.setVisibility(View.VISIBLE);
        }

    }
}
