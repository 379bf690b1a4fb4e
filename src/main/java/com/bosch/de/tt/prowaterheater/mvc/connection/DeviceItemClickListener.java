/*
 * Reacts to a tap in the device list. With Bluetooth on, it shows the loading state, queues a
 * StopScanTask on the BLE connection's handler, stores the tapped adapter item as selectedDevice,
 * shows its name and connects to it. With Bluetooth off, it switches to the Bluetooth connection
 * screen instead.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import android.view.View;
import android.widget.AdapterView;

import app.ble.BleSerialConnection;
import app.ble.StopScanTask;

import com.bosch.de.tt.prowaterheater.mvc.Base;
import com.bosch.de.tt.prowaterheater.util.BluetoothUtils;

import devices.BleDevice;

public final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    public final BleConnectionController controller;

    public DeviceItemClickListener(BleConnectionController this$0) {
        controller = this$0;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (BluetoothUtils.getBluetoothState()) {
            controller.showLoading(true);
            BleSerialConnection bleConnection = Base.getBLEConnection();
            bleConnection.handler.post(new StopScanTask(bleConnection));
            // The adapter item must be a BleDevice, or this cast throws ClassCastException.
            controller.selectedDevice = (BleDevice) controller.deviceListView.getAdapter().getItem(position);
            controller.deviceNameView.setText(controller.getDeviceName(controller.selectedDevice));
            BleConnectionController.connect(controller, controller.selectedDevice);
            return;
        }
        controller.showScreen(BleConnectionController.ScreenType.BLUETOOTH_CONNECTION);
    }
}
