package devices;

import android.bluetooth.BluetoothDevice;

/**
 * One scan result: the Bluetooth device that BleSerialConnection's scan callback found.
 */
public final class BleDevice
{
    public final BluetoothDevice bluetoothDevice;

    public BleDevice(BluetoothDevice bluetoothDevice)
    {
        this.bluetoothDevice = bluetoothDevice;
    }
}
