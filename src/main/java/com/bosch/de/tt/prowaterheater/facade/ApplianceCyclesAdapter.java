/*
 * Turns the bus's Float reply for appliance cycles into a unitless Measure with range 0 to 100000
 * and passes it on without localization; a null reading becomes the error "Invalid received
 * value", and bus errors reach the wrapped listener unchanged.
 */
package com.bosch.de.tt.prowaterheater.facade;

import com.bosch.common.listeners.FloatListener;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;

public final class ApplianceCyclesAdapter implements FloatListener {

    public final MeasureListener listener;

    public ApplianceCyclesAdapter(MeasureListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Float aFloat) {
        if (aFloat != null) {
            Measure measure = new Measure(aFloat, "", 0, 100000);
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
