/*
 * Handles the reply to the first version read. Block 1 is parsed into the map held in slot 0 of
 * the shared array. The second read then starts with a SystemVersionListener that receives this
 * listener, and through it the same array, manager and callback.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.SystemInformationListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

import java.util.Map;

/**
 * Step 1 of system info. It merges version block 1 into the shared map, then requests block 2. The
 * SystemInformationListener hears nothing until step 2 answers.
 */
public final class SystemInfoListener implements BleMessageListener {
    public final PowerBusManager manager;
    /**
     * A one-element array, so the map returned by parseSystemInformation can replace the old one
     * and still be seen by every holder of the array.
     */
    public final Map[] systemInfo;
    public final SystemInformationListener listener;

    public SystemInfoListener(PowerBusManager manager_, Map[] systemInfo_, SystemInformationListener listener_) {
        this.manager = manager_;
        this.systemInfo = systemInfo_;
        this.listener = listener_;
    }

    @Override
    public void onSuccess(Message message) {
        byte[] data = message.getData();
        this.systemInfo[0] = manager.parseSystemInformation(systemInfo[0], data);
        try {
            manager.api.readVersion(new SystemVersionListener(this), new byte[]{0x02});
        } catch (NotConnectedException e) {
            // Without a connection the second step cannot start, so the chain ends here with an
            // error instead.
            listener.onError("Not connected to the device");
        }

    }

    @Override
    public void onFailure(Message errorValue,
                          ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
