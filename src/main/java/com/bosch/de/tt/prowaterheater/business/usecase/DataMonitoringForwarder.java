/*
 * Adapts data monitoring callbacks to the listener of a UseCaseGetDataMonitoringInformation. Each
 * success callback passes its measure to the matching ready method on useCase.listener, errors are
 * logged and turned into a ProWaterError, and onFinished ends the use case. The forwarder keeps no
 * state, so each callback is handled on its own, whatever order they arrive in.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import android.util.Log;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

/**
 * useCase.listener is read on every callback, so the listener reached is whichever one that use
 * case holds at that moment.
 */
public final class DataMonitoringForwarder implements DataMonitoringListener
{
    public final UseCaseGetDataMonitoringInformation useCase;

    public DataMonitoringForwarder(UseCaseGetDataMonitoringInformation getDataMonitoringInformation) {
        this.useCase = getDataMonitoringInformation;
    }

    @Override
    public final void onActualAirFlowSuccess(Measure airFlow) {
        // A null measure is dropped without notice, so the listener gets no ready call for that
        // value; every success callback here uses the same null guard.
        if (airFlow != null)
            useCase.listener.onActualAirFlowReady(airFlow);
    }

    @Override
    public final void onActualPowerSuccess(Measure power) {
        // Actual power and power go to separate listener methods, onActualPowerReady and
        // onPowerReady.
        if (power != null)
            useCase.listener.onActualPowerReady(power);
    }

    @Override
    public final void onBoxSuccess(Measure boxTemperature) {
        if (boxTemperature != null)
            useCase.listener.onBoxReady(boxTemperature);
    }

    @Override
    public final void onDesiredAirFlowSuccess(Measure desiredAirFlow) {
        // Desired air and gas flows have their own methods, kept apart from the actual air flow
        // above.
        if (desiredAirFlow != null)
            useCase.listener.onDesiredAirFlowReady(desiredAirFlow);
    }

    @Override
    public final void onDesiredGasFlowSuccess(Measure desiredGasFlow) {
        if (desiredGasFlow != null)
            useCase.listener.onDesiredGasFlowReady(desiredGasFlow);
    }

    @Override
    public final void onError(String error) {
        // The raw error string is logged under the use case's tag before parseError maps it to a
        // ProWaterError for the listener.
        Log.e("UseCaseGetDataMonitoringInformation", "Error on request:" + error);
        useCase.listener.onUseCaseError(ProWaterError.parseError(error));
    }

    @Override
    public final void onFinished() {
        // Forwarded without conditions; in this adapter it is the only completion signal the
        // listener gets.
        useCase.listener.onUseCaseFinished();
    }

    @Override
    public final void onFlueGasSecundaryTempSuccess(Measure secundaryFlueGas) {
        if (secundaryFlueGas != null)
            useCase.listener.onFlueGasSecundaryTempReady(secundaryFlueGas);
    }

    @Override
    public final void onFlueGasSuccess(Measure flueGas) {
        if (flueGas != null)
            useCase.listener.onFlueGasReady(flueGas);
    }

    @Override
    public final void onNumberCyclesSuccess(Measure numberOfCycles) {
        if (numberOfCycles != null)
            useCase.listener.onNumberCyclesReady(numberOfCycles);
    }

    @Override
    public final void onNumberHoursSuccess(Measure numberOfHours) {
        if (numberOfHours != null)
            useCase.listener.onNumberHoursReady(numberOfHours);
    }

    @Override
    public final void onPowerSuccess(Measure power) {
        if (power != null)
            useCase.listener.onPowerReady(power);
    }

    @Override
    public final void onSpeedSuccess(Measure speed) {
        if (speed != null)
            useCase.listener.onSpeedReady(speed);
    }

    @Override
    public final void onSystemPressureSuccess(Measure systemPressure) {
        if (systemPressure != null)
            useCase.listener.onSystemPressureReady(systemPressure);
    }

    @Override
    public final void onTMixSuccess(Measure tMix) {
        if (tMix != null)
            useCase.listener.onTMixReady(tMix);
    }

    @Override
    public final void onTankTemperatureSuccess(Measure tankTemperature) {
        // Tank temperature is forwarded here for every variant; any filtering by country variant
        // happens in the report builder, not here.
        if (tankTemperature != null)
            useCase.listener.onTankTemperatureReady(tankTemperature);
    }

    @Override
    public final void onWaterFlowSuccess(Measure waterFlow) {
        if (waterFlow != null)
            useCase.listener.onWaterFlowReady(waterFlow);
    }

    @Override
    public final void onWaterInletSuccess(Measure waterTemperatureInlet) {
        if (waterTemperatureInlet != null)
            useCase.listener.onWaterInletReady(waterTemperatureInlet);
    }

    @Override
    public final void onWaterOutletSuccess(Measure waterTemperatureOutlet) {
        if (waterTemperatureOutlet != null)
            useCase.listener.onWaterOutletReady(waterTemperatureOutlet);
    }
}
