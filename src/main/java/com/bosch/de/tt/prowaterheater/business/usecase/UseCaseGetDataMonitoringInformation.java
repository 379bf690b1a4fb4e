/*
 * Starts data monitoring with a single facade request, passing a DataMonitoringForwarder that
 * wraps this use case so it can reach the listener field. The interface has one callback per
 * measurement and a completion signal. Error reporting comes from BaseUseCaseListener, which
 * DataMonitoringReportListener implements as onUseCaseError.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.de.tt.prowaterheater.business.BaseUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.de.tt.prowaterheater.facade.WaterHeaterFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;

public class UseCaseGetDataMonitoringInformation implements UseCase {

    public WaterHeaterFacade facade;
    public DataMonitoringInformationListener listener;

    public UseCaseGetDataMonitoringInformation(WaterHeaterFacade facade, DataMonitoringInformationListener listener) {
        this.facade = facade;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // No check is made that listener is non-null before the request is sent.
        facade.requestDataMonitoring(new DataMonitoringForwarder(this));
    }

    /**
     * @see BaseUseCaseListener
     */
    public interface DataMonitoringInformationListener extends BaseUseCaseListener {

        void onWaterOutletReady(Measure temperature);

        void onWaterInletReady(Measure waterInletTemperature);

        void onFlueGasReady(Measure flueGasTemperature);

        void onBoxReady(Measure boxTemperature);

        void onWaterFlowReady(Measure waterFlowRate);

        void onSpeedReady(Measure speed);

        void onPowerReady(Measure power);

        void onActualPowerReady(Measure actualPower);

        void onSystemPressureReady(Measure systemPressure);

        void onNumberCyclesReady(Measure numberCycles);

        void onNumberHoursReady(Measure numberHours);

        void onActualAirFlowReady(Measure actualAirFlow);

        void onDesiredAirFlowReady(Measure desiredAirFlow);

        void onDesiredGasFlowReady(Measure desiredGasFlow);

        /**
         * The name "Secundary" is used as written across the interface and its implementation, so
         * a rename has to change both.
         */
        void onFlueGasSecundaryTempReady(Measure secundaryTemp);

        void onTMixReady(Measure tMix);

        void onTankTemperatureReady(Measure tankTemperature);

        /**
         * DataMonitoringReportListener treats this call as the signal to move on to the error-list
         * request.
         */
        void onUseCaseFinished();
    }

}
