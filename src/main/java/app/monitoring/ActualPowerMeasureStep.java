package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Actual Power Measure
 */
public final class ActualPowerMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public ActualPowerMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * Burner power is reported as actual power; the barometric pressure request that follows is
     * reported as system pressure.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onActualPowerSuccess(measure);
        }
        facade.requestBarometricPressure(new SystemPressureMeasureStep(facade, listener));
    }

    /**
     * On error the power value is left out and the chain moves to barometric pressure.
     */
    @Override
    public void onError(String error) {
        facade.requestBarometricPressure(new SystemPressureMeasureStep(facade, listener));
    }
}
