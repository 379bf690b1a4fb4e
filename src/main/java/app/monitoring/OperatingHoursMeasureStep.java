/*
 * Last step of the measure chain: reports the operating-hours reading when one arrives, then calls
 * onFinished on the listener, whether the request succeeded or failed.
 */
package app.monitoring;

import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Operating Hours Measure
 */
public final class OperatingHoursMeasureStep implements MeasureListener {

    /**
     * No facade is kept because this step issues no further request.
     */
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param listener the listener calling app
     */
    public OperatingHoursMeasureStep(DataMonitoringListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onNumberHoursSuccess(measure);
        }
        // Also runs when measure is null, so the listener still gets onFinished.
        listener.onFinished();
    }

    @Override
    public void onError(String error) {
        listener.onFinished();
    }
}
