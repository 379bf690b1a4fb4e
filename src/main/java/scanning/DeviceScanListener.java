package scanning;

import devices.BleDevice;

/**
 * Told of each device that a BLE scan reports; BleSerialConnection calls it from its scan
 * callback.
 */
public interface DeviceScanListener
{
    void onNewDeviceScanFound(BleDevice bleDevice);
}
