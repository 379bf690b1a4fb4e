package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Desired Air Flow Measure
 */
public final class DesiredAirFlowMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public DesiredAirFlowMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * The air set point is reported as desired air flow; the gas set point follows, whatever the
     * measure was.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onDesiredAirFlowSuccess(measure);
        }
        facade.requestGasSetPoint(new DesiredGasFlowMeasureStep(facade, listener));
    }

    /**
     * An error skips only this value; the gas set point is still requested, so later reads are not
     * lost.
     */
    @Override
    public void onError(String error) {
        facade.requestGasSetPoint(new DesiredGasFlowMeasureStep(facade, listener));
    }
}
