package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Chamber Temperature Measure
 */
public final class ChamberTemperatureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public ChamberTemperatureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * The box reading is reported as onBoxSuccess; the chamber NTC request that follows feeds the
     * mix temperature step.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onBoxSuccess(measure);
        }
        facade.requestChamberNTC(new MixTemperatureStep(facade, listener));
    }

    /**
     * An error skips the box value only; the chain carries on to the chamber NTC request.
     */
    @Override
    public void onError(String error) {
        facade.requestChamberNTC(new MixTemperatureStep(facade, listener));
    }
}
