/*
 * A Runnable that starts a BLE scan on the controller's adapter, reporting results to the
 * controller's shared scanCallback.
 */
package app.ble;

public final class StartScanTask implements Runnable {

    public final BleSerialConnection controller;

    public StartScanTask(final BleSerialConnection controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.bluetoothAdapter.getBluetoothLeScanner().startScan(controller.scanCallback);
    }
}
