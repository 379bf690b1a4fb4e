package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Speed Measure
 */
public final class SpeedMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public SpeedMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }


    /**
     * A null measure is not reported, but the chain still moves on to fan power.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onSpeedSuccess(measure);
        }
        facade.requestFanPower(new PowerMeasureStep(facade, listener));
    }

    /**
     * The error text is dropped; advancing anyway keeps one failed read from stopping later steps.
     */
    @Override
    public void onError(String error) {
        facade.requestFanPower(new PowerMeasureStep(facade, listener));

    }
}
