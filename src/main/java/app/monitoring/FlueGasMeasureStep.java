package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the Flue Gas Measure Step (Listener)
 */
public final class FlueGasMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public FlueGasMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * Reports flue gas when present; burner power follows and is reported by the actual power
     * step.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onFlueGasSuccess(measure);
        }
        facade.requestBurnerPower(new ActualPowerMeasureStep(facade, listener));
    }

    /**
     * The error is swallowed; the listener sees only a missing flue gas callback, and burner power
     * is still requested.
     */
    @Override
    public void onError(String error) {
        facade.requestBurnerPower(new ActualPowerMeasureStep(facade, listener));

    }
}
