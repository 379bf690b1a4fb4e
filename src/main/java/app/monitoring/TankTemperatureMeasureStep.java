package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Tank Temperature Measure
 */
public final class TankTemperatureMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public TankTemperatureMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * The tank NTC value is reported as tank temperature; appliance cycles come next whether or
     * not a measure arrived.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onTankTemperatureSuccess(measure);
        }
        facade.requestApplianceCycles(new CycleCountMeasureStep(facade, listener));
    }

    /**
     * On error the tank value is omitted and the cycle count request still goes out.
     */
    @Override
    public void onError(String error) {
        facade.requestApplianceCycles(new CycleCountMeasureStep(facade, listener));

    }
}
