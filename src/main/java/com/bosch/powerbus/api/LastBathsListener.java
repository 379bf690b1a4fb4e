/*
 * Unpacks the recent-bath history from a historical-data reply into three parallel lists, keyed
 * "gas", "water" and "duration" in the map given to a MapListener. Entry i of each list comes from
 * the same record, so the lists always have equal length.
 */
package com.bosch.powerbus.api;

import com.bosch.common.listeners.MapListener;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class LastBathsListener implements BleMessageListener {
    public final MapListener listener;

    public LastBathsListener(MapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Message returnValue) {
        byte[] test1 = returnValue.getData();
        // Byte 0 must echo block 3, the block requestLastBaths asks for; otherwise the reply is
        // rejected.
        if (test1[0] == 0x03) {
            ArrayList<Float> water = new ArrayList<>();
            ArrayList<Float> gas = new ArrayList<>();
            ArrayList<Integer> duration = new ArrayList<>();
            HashMap<String, ArrayList> result = new HashMap<>();

            // Records start at byte 2 and are six bytes long: gas, water and duration, each two
            // bytes with the most significant first. The bytes after byte 1 must form whole
            // records, or reading index + 5 runs past the end of the array.
            int index = 2;
            while (index < test1.length) {
                // For example, bytes 0x01 and 0x2C at index give a gas value of 256 + 44 = 300.
                float gValue = ((test1[index] & 0xff) << 8)
                        + (test1[index + 1] & 0xff);
                float wValue = ((test1[index + 2] & 0xff) << 8)
                        + (test1[index + 3] & 0xff);
                int dValue = ((test1[index + 4] & 0xff) << 8)
                        + (test1[index + 5] & 0xff);
                water.add(wValue);
                gas.add(gValue);
                duration.add(dValue);
                index += 6;
            }

            result.put("water", water);
            result.put("gas", gas);
            result.put("duration", duration);

            listener.onSuccess(result);
        } else {
            listener.onError("Unexpected location in answer");
        }
    }

    @Override
    public void onFailure(Message errorValue, ERROR_CODE errorCode) {
        listener.onError(errorCode.name());
    }
}
