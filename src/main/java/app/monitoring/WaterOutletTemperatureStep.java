package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener Class for the Water Outlet Temperature Measure
 */
public final class WaterOutletTemperatureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public WaterOutletTemperatureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * After the outlet value, the box temperature is requested; its result is reported through the
     * chamber step.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onWaterOutletSuccess(measure);
        }
        facade.requestTemperatureBox(new ChamberTemperatureStep(facade, listener));
    }

    /**
     * Errors are not forwarded; the chain moves to the box temperature so every later value still
     * gets a chance.
     */
    @Override
    public void onError(String error) {
        facade.requestTemperatureBox(new ChamberTemperatureStep(facade, listener));
    }
}
