package com.bosch.de.tt.prowaterheater.facade;

import com.bosch.common.listeners.IntListener;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;

/**
 * Wraps an integer set point as a temperature measure without localization. The appliance gives
 * its limits in ºF when they are 100 or more (130/140/160) and in ºC otherwise.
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
        Measure measure = new Measure((float) aInt, aInt >= 100 ? "ºF" : "ºC", 35, (float) aInt);
        listener.onSuccess(measure);
    }

    @Override
    public final void onError(String errorReason) {
        listener.onError(errorReason);
    }
}
