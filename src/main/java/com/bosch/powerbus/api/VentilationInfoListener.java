/*
 * Checks and decodes the three-parameter ventilation reply into a map of one-element lists, keyed
 * "voltage", "power" and "speed", for a MapListener.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.MapListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class VentilationInfoListener implements BleMessageListener {
    public final MapListener listener;

    public VentilationInfoListener(MapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message result) {
        ArrayList<Float> speed = new ArrayList<>();
        ArrayList<Float> watts = new ArrayList<>();
        ArrayList<Float> volts = new ArrayList<>();

        HashMap<String, ArrayList> returnValue = new HashMap<>();

        byte[] data = result.getData();
        // The reply holds three triples of address, whole part and hundredths; fewer than 9 bytes
        // cannot hold them and are rejected.
        if(data.length < 9) {
            listener.onError("Unknown answer");
            return;
        }

        int address1 = data[0];
        int address2 = data[3];
        int address3 = data[6];

        // The addresses must come back as 0x1B, 0x1D and 0x1E in this order, which fixes which
        // value is voltage, which is power and which is speed.
        if (address1 != 0x1B || address2 != 0x1D || address3 != 0x1E) {
            listener.onError("Unknown answer");
            return;
        }

        // Each value is a whole part plus hundredths: the triple 0x1E, 3, 25 gives a speed of
        // 3.25.
        float value1 = (data[1] & 0xff) + ((data[2] & 0xff) / 100.0f);
        float value2 = (data[4] & 0xff) + ((data[5] & 0xff) / 100.0f);
        float value3 = (data[7] & 0xff) + ((data[8] & 0xff) / 100.0f);

        volts.add(value1);
        watts.add(value2);
        speed.add(value3);

        returnValue.put("voltage", volts);
        returnValue.put("power", watts);
        returnValue.put("speed", speed);

        listener.onSuccess(returnValue);
    }

    @Override
    public void onFailure(Message result, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
