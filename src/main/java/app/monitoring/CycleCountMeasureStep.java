package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener Class for the Cycle Count Measure
 */
public final class CycleCountMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public CycleCountMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * Reports the cycle count, then requests appliance hours. The last step gets only the
     * listener, since it sends no further request.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onNumberCyclesSuccess(measure);
        }
        facade.requestApplianceHours(new OperatingHoursMeasureStep(listener));
    }

    /**
     * A failed cycle read still leads to the hours request, so the chain can still reach
     * onFinished.
     */
    @Override
    public void onError(String error) {
        facade.requestApplianceHours(new OperatingHoursMeasureStep(listener));
    }
}
