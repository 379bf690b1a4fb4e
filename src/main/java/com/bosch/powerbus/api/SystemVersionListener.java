package com.bosch.powerbus.api;

import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

/**
 * Step 2 of system info. It merges block 2 into the same map and delivers the combined result.
 */
public final class SystemVersionListener implements BleMessageListener {

    public final SystemInfoListener2 parent;

    public SystemVersionListener(SystemInfoListener2 parent_) {
        this.parent = parent_;

    }

    @Override
    public void onSuccess(Message buffSms) {

        byte[] test = buffSms.getData();
        parent.systemInfo[0] = parent.activity2.parseSystemInformation(parent.systemInfo[0], test);

        parent.str.onSuccess(parent.systemInfo[0]);
    }

    @Override
    public void onFailure(Message errorValue,
                          ERROR_CODE errorCode) {
        parent.str.onError(errorCode.name());
    }
}
