/*
 * Completes a system-information request. The parent's PowerBusManager parses the version reply
 * into the parent's shared map, which is then reported through the parent's listener; failures
 * pass on the error code's name.
 */
package com.bosch.powerbus.api;

import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

public final class SystemVersionListener implements BleMessageListener {

    public final SystemInfoListener parent;

    public SystemVersionListener(SystemInfoListener parent_) {
        this.parent = parent_;

    }

    @Override
    public void onSuccess(Message message) {

        byte[] data = message.getData();
        // Slot 0 of the shared array is replaced with the returned map, which
        // parseSystemInformation returns as the same map it was given.
        parent.systemInfo[0] = parent.manager.parseSystemInformation(parent.systemInfo[0], data);

        parent.listener.onSuccess(parent.systemInfo[0]);
    }

    @Override
    public void onFailure(Message errorValue,
                          ERROR_CODE errorCode) {
        parent.listener.onError(errorCode.name());
    }
}
