/*
 * Handles one scan result. A device is listed only if its name has the required prefix and its
 * address is not already in the controller's scanResults; the list adapter is then refreshed. When
 * the listener has autoConnect on and the new device's address equals the remembered
 * lastDeviceName, it shows a toast and starts a connection to that device.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import android.widget.Toast;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.connection.BleConnectionController.ConnectionControllerListener;

import java.util.ArrayList;

import devices.BleDevice;

public final class AddScannedDeviceTask implements Runnable {
    public final ConnectionControllerListener scanCallback;
    public final BleDevice device;

    public AddScannedDeviceTask(ConnectionControllerListener this$0, BleDevice bleDevice) {
        this.scanCallback = this$0;
        this.device = bleDevice;
    }

    @Override
    public final void run() {
        String name;
        name = scanCallback.controller.getDeviceName(device);
        // only appliances whose name starts with "BTWH" are listed
        if(name != null && name.startsWith("BTWH")) {
            ArrayList<BleDevice> devices;
            devices = scanCallback.controller.scanResults;

            BleDevice newDevice = device;
            boolean contains = false;
            // Linear search over the listed devices. Addresses are compared ignoring case, so
            // "ab:cd" followed by "AB:CD" counts as the same device and the second is dropped.
            for (BleDevice knownDevice : devices) {
                String address = knownDevice.bluetoothDevice.getAddress();
                String newAddress = newDevice.bluetoothDevice.getAddress();
                // A listed device with no address is compared as an empty string, so
                // equalsIgnoreCase is never called on null; it then matches only an empty new
                // address.
                if (address == null) {
                    address = "";
                }
                if (address.equalsIgnoreCase(newAddress)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                scanCallback.controller.scanResults.add(device);
                scanCallback.controller.deviceAdapter.notifyDataSetChanged();
                // Auto-connect only fires for a newly listed device. Its address must equal
                // lastDeviceName exactly, and that comparison is case-sensitive, unlike the
                // duplicate check above.
                if (scanCallback.autoConnect && scanCallback.controller.lastDeviceName.equals(device.bluetoothDevice.getAddress())) {
                    Toast.makeText(scanCallback.controller.getBaseContext(), scanCallback.controller.getString(R.string.connection_connect_last_device), Toast.LENGTH_LONG).show();
                    BleConnectionController.connect(scanCallback.controller, device);
                }
            }
        }
    }
}
