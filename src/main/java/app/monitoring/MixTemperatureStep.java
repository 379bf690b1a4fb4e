package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Mix temperature Measure
 */
public final class MixTemperatureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public MixTemperatureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * The chamber NTC result is reported as the mix temperature, then flue gas is requested
     * regardless of null.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onTMixSuccess(measure);
        }
        facade.requestFlueGas(new FlueGasMeasureStep(facade, listener));
    }

    /**
     * A failed mix read just omits onTMixSuccess; flue gas is still requested so the chain keeps
     * going.
     */
    @Override
    public void onError(String error) {
        facade.requestFlueGas(new FlueGasMeasureStep(facade, listener));
    }
}
