/*
 * Turns the bus's Float reading into a Measure in mA with range 0 to 500, without localization,
 * and hands it to the wrapped listener; a null reading becomes the error "Invalid received value",
 * and bus errors pass through unchanged.
 */
package com.bosch.de.tt.prowaterheater.facade;

import com.bosch.common.listeners.FloatListener;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;

public final class BypassValveCurrentAdapter implements FloatListener {

    public final MeasureListener listener;

    public BypassValveCurrentAdapter(MeasureListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Float aFloat) {
        if (aFloat != null) {
            Measure measure = new Measure(aFloat, "mA", 0, 500);
            listener.onSuccess(measure);
        } else {
            listener.onError("Invalid received value");
        }
    }

    @Override
    public final void onError(String errorReason) {
        listener.onError(errorReason);
    }
}
