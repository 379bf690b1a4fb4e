package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Water Flow Measure
 */
public final class WaterFlowMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public WaterFlowMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * Reports water flow if present, then requests the tank NTC, which the tank temperature step
     * reports.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onWaterFlowSuccess(measure);
        }
        facade.requestTankNTC(new TankTemperatureMeasureStep(facade, listener));
    }

    /**
     * Errors skip only the water flow callback; the tank request still follows, as in every other
     * step.
     */
    @Override
    public void onError(String error) {
        facade.requestTankNTC(new TankTemperatureMeasureStep(facade, listener));
    }
}
