package com.bosch.de.tt.prowaterheater.facade;

import com.bosch.common.listeners.IntListener;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;

/**
 * Wraps an integer set point as a ºC measure without localization.
 */
public final class SetPointTemperatureAdapter implements IntListener {

    public final MeasureListener listener;

    public SetPointTemperatureAdapter(MeasureListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(int aInt) {
        // The lower bound is fixed at 35 and the upper bound is the received value itself. For
        // example, 60 gives value 60 with a range of 35 to 60.
        Measure measure = new Measure((float) aInt, "ºC", 35, (float) aInt);
        listener.onSuccess(measure);
    }

    @Override
    public final void onError(String errorReason) {
        listener.onError(errorReason);
    }
}
