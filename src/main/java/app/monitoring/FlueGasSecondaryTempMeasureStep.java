package app.monitoring;

import com.bosch.de.tt.prowaterheater.facade.PowerBusFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * Implements the MeasureListener for the Flue Gas Secondary Temperature Measure
 */
public final class FlueGasSecondaryTempMeasureStep implements MeasureListener {

    public final PowerBusFacade facade;
    public final DataMonitoringListener listener;

    /**
     * C-tor
     *
     * @param facade   an instance of {@link PowerBusFacade} for handling communication
     * @param listener the listener calling app
     */
    public FlueGasSecondaryTempMeasureStep(PowerBusFacade facade, DataMonitoringListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    /**
     * The exhaust gas reading is reported as the secondary flue gas temperature; water flow is
     * requested next even when the measure is null.
     */
    @Override
    public void onSuccess(Measure measure) {
        if (measure != null) {
            listener.onFlueGasSecundaryTempSuccess(measure);
        }
        facade.requestWaterFlow(new WaterFlowMeasureStep(facade, listener));
    }

    /**
     * The error is ignored so the remaining water flow, tank, cycle and hours reads still run.
     */
    @Override
    public void onError(String error) {
        facade.requestWaterFlow(new WaterFlowMeasureStep(facade, listener));
    }
}
