package app.ble;

public final class StopScanTask implements Runnable {

    public final BleSerialConnection controller;

    public StopScanTask(final BleSerialConnection controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Does nothing when the adapter or callback is missing, so stopping before any scan setup
        // is harmless.
        if (controller.bluetoothAdapter != null && controller.scanCallback != null) {
            controller.bluetoothAdapter.getBluetoothLeScanner().stopScan(controller.scanCallback);
        }
    }
}
