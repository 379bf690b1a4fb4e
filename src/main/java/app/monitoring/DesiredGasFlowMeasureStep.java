package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Desired Gas Flow Measure
 */
public final class DesiredGasFlowMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public DesiredGasFlowMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * Reports the gas set point if present, then starts the temperature reads with the water
     * inlet.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onDesiredGasFlowSuccess(measure);
        }
        facade.requestTemperatureIn(new WaterInletTemperatureStep(facade, listener));
    }

    /**
     * The error string is unused; continuing here keeps the temperature reads from being lost
     * after a failure.
     */
    @Override
    public void onError(String error) {
        facade.requestTemperatureIn(new WaterInletTemperatureStep(facade, listener));
    }
}
