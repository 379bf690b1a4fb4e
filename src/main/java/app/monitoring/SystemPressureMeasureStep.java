package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the System Pressure Measure
 */
public final class SystemPressureMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public SystemPressureMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * Barometric pressure arrives here and is reported as system pressure; exhaust gas is
     * requested next for the secondary flue gas temperature.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onSystemPressureSuccess(measure);
        }
        facade.requestExhaustGas(new FlueGasSecondaryTempMeasureStep(facade, listener));
    }

    /**
     * A failed pressure read adds no callback but does not stop the sequence.
     */
    @Override
    public void onError(String error) {
        facade.requestExhaustGas(new FlueGasSecondaryTempMeasureStep(facade, listener));
    }
}
