package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Water Inlet Temperature Measure
 */
public final class WaterInletTemperatureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public WaterInletTemperatureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * A null measure produces no callback, yet the outlet temperature is always requested next.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onWaterInletSuccess(measure);
        }
        facade.requestTemperatureOut(new WaterOutletTemperatureStep(facade, listener));
    }

    /**
     * A failed inlet read is silent to the listener; only the outlet request follows, and the
     * chain goes on.
     */
    @Override
    public void onError(String error) {
        facade.requestTemperatureOut(new WaterOutletTemperatureStep(facade, listener));
    }
}
