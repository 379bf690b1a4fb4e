/*
 * A Runnable that stops the scan registered with the controller's scanCallback, doing nothing when
 * the adapter, the callback or the scanner is missing.
 */
package app.ble;

import android.bluetooth.le.BluetoothLeScanner;

public final class StopScanTask implements Runnable {

    public final BleSerialConnection controller;

    public StopScanTask(final BleSerialConnection controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.bluetoothAdapter != null && controller.scanCallback != null) {
            final BluetoothLeScanner scanner = controller.bluetoothAdapter.getBluetoothLeScanner();
            // getBluetoothLeScanner can return null, for example while Bluetooth is turned off.
            if (scanner != null) {
                scanner.stopScan(controller.scanCallback);
            }
        }
    }
}
