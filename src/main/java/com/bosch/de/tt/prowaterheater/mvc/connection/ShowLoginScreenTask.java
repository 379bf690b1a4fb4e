/*
 * Runnable that switches the BLE controller to the appliance login screen when run, so the switch
 * can be posted to a queue.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

public final class ShowLoginScreenTask implements Runnable {
    public final BleConnectionController controller;

    public ShowLoginScreenTask(BleConnectionController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.showScreen(BleConnectionController.ScreenType.BLUETOOTH_APPLIANCE_LOGIN);
    }
}
