/*
 * A Runnable that opens a direct (autoConnect false) GATT connection to the given device, storing
 * the returned handle in the controller's gatt field.
 */
package app.ble;

import devices.BleDevice;

public final class ConnectTask implements Runnable {

    public final BleSerialConnection controller;
    public final BleDevice device;

    public ConnectTask(final BleSerialConnection controller, final BleDevice device) {
        this.controller = controller;
        this.device = device;
    }

    @Override
    public void run() {
        controller.gatt = device.bluetoothDevice.connectGatt(controller.context, false, controller.gattCallback);
    }
}
