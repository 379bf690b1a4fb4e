/*
 * Reads and toggles the default Bluetooth adapter, treating a device without an adapter as off and
 * unchanged.
 */
package com.bosch.de.tt.prowaterheater.util;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {

    public static boolean getBluetoothState() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            return mBluetoothAdapter.isEnabled();
        }
        return false;
    }

    /**
     * Returns true only when the requested state differs from the current one and the adapter
     * accepts the request; enabled=true on an adapter that is already on returns false, as a
     * missing adapter does.
     */
    public static boolean setBluetooth(boolean enabled) {
        boolean isEnabled = false;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            isEnabled = mBluetoothAdapter.isEnabled();
            if (enabled && !isEnabled) {
                return mBluetoothAdapter.enable();
            } else if (!enabled && isEnabled) {
                return mBluetoothAdapter.disable();
            }
        }
        return false;
    }

}
