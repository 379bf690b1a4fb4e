package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Power Measure
 */
public final class PowerMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public PowerMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * Null measures are skipped; either way the next request is actual air flow, keeping the fixed
     * read order.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onPowerSuccess(measure);
        }
        facade.requestAirFlow(new ActualAirFlowMeasureStep(facade, listener));
    }

    /**
     * The error is ignored and the chain continues, so the listener just gets no power value.
     */
    @Override
    public void onError(String error) {
        facade.requestAirFlow(new ActualAirFlowMeasureStep(facade, listener));
    }
}
