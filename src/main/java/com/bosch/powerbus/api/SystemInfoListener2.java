package com.bosch.powerbus.api;

import com.bosch.common.listeners.SystemInformationListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

import java.util.Map;

/**
 * Step 1 of system info. It merges version block 1 into the shared map, then requests block 2. The
 * SystemInformationListener hears nothing until step 2 answers.
 */
public final class SystemInfoListener2 implements BleMessageListener {
    public final PowerBusManager activity2;
    public final Map[] systemInfo;
    public final SystemInformationListener str;

    public SystemInfoListener2(PowerBusManager activity2_, Map[] systemInfo_, SystemInformationListener str_) {
        this.activity2 = activity2_;
        this.systemInfo = systemInfo_;
        this.str = str_;
    }

    @Override
    public void onSuccess(Message bbbb) {
        byte[] test = bbbb.getData();
        this.systemInfo[0] = activity2.parseSystemInformation(systemInfo[0], test);
        try {
            activity2.api.readVersion(new SystemVersionListener(this), new byte[]{0x02});
        } catch (NotConnectedException e) {
            str.onError("Not connected to the device");
        }

    }

    @Override
    public void onFailure(Message errorValue,
                          ERROR_CODE errorCode) {
        str.onError(errorCode.name());
    }
}
