package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Actual Air Flow Measure
 */
public final class ActualAirFlowMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public ActualAirFlowMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * Forwards a non-null measure, then requests the air set point, which is read next as the
     * desired air flow.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onActualAirFlowSuccess(measure);
        }
        facade.requestAirSetPoint(new DesiredAirFlowMeasureStep(facade, listener));
    }

    /**
     * On failure nothing is reported for actual air flow, but the sequence still continues to the
     * set point.
     */
    @Override
    public void onError(String error) {

        facade.requestAirSetPoint(new DesiredAirFlowMeasureStep(facade, listener));
    }
}
