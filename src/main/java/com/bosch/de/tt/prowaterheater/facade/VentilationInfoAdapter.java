/*
 * Builds a VentilationInfo from the bus's map of parallel "voltage", "power" and "speed" lists and
 * hands it to the wrapped listener; bus errors pass through unchanged.
 */
package com.bosch.de.tt.prowaterheater.facade;

import com.bosch.common.listeners.MapListener;
import com.bosch.de.tt.prowaterheater.model.VentilationInfo;
import com.bosch.de.tt.prowaterheater.mvc.common.VentilationListener;

import java.util.ArrayList;
import java.util.Map;

public final class VentilationInfoAdapter implements MapListener {

    public final VentilationListener listener;

    public VentilationInfoAdapter(VentilationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Map<String, ArrayList> receivedMap) {
        VentilationInfo info = null;
        // Each pass overwrites info, so only the values at the last index are reported, and an
        // empty "voltage" list leaves info null, which the listener receives. The other two lists
        // must be at least as long as "voltage".
        for (int i = 0; i < receivedMap.get("voltage").size(); i++) {
            float voltage = (float) receivedMap.get("voltage").get(i);
            float power = (float) receivedMap.get("power").get(i);
            float percent = (float) receivedMap.get("speed").get(i);
            info = new VentilationInfo(voltage, power, percent);
        }
        this.listener.onSuccess(info);
    }

    @Override
    public final void onError(String errorReason) {
        this.listener.onError(errorReason);
    }
}
