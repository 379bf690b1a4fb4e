/*
 * Receives each monitoring measurement, converts it with CommonUtils.transformToCommonMeasure and
 * stores it in the dataMonitoringModel of the report use case passed to the constructor. Errors
 * are logged and handed to that use case's listener. When monitoring reports it has finished, a
 * new thread starts an error-list request. Its results go to an ApplicationReportHtmlBuilder that
 * holds the same report use case, so measurements received before finishing are already in the
 * model at that point.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import android.util.Log;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.util.CommonUtils;

public final class DataMonitoringReportListener implements UseCaseGetDataMonitoringInformation.DataMonitoringInformationListener {

    /**
     * Every callback reads or writes this object's public fields: dataMonitoringModel for
     * measurements, listener for errors, and context and facade for the follow-up request.
     */
    public final UseCaseGenerateApplicationReport useCase;

    public DataMonitoringReportListener(UseCaseGenerateApplicationReport useCaseGenerateApplicationReport) {
        this.useCase = useCaseGenerateApplicationReport;
    }

    @Override
    public void onActualAirFlowReady(Measure actualAirFlow) {
        // Each measurement goes to exactly one model field. A second call for the same measurement
        // overwrites the earlier value.
        this.useCase.dataMonitoringModel.setAirFlow(CommonUtils.transformToCommonMeasure(actualAirFlow));
    }

    @Override
    public void onActualPowerReady(Measure actualPower) {
        this.useCase.dataMonitoringModel.setBurnerPower(CommonUtils.transformToCommonMeasure(actualPower));
    }

    @Override
    public void onBoxReady(Measure boxTemperature) {
        this.useCase.dataMonitoringModel.setTemperatureBox(CommonUtils.transformToCommonMeasure(boxTemperature));
    }

    @Override
    public void onDesiredAirFlowReady(Measure desiredAirFlow) {
        this.useCase.dataMonitoringModel.setAirSetPoint(CommonUtils.transformToCommonMeasure(desiredAirFlow));
    }

    @Override
    public void onDesiredGasFlowReady(Measure desiredGasFlow) {
        this.useCase.dataMonitoringModel.setGasSetPoint(CommonUtils.transformToCommonMeasure(desiredGasFlow));
    }

    @Override
    public void onFlueGasReady(Measure flueGasTemperature) {
        // Flue gas fills the primary heat gas field, while the secondary flue temperature below
        // fills the exhaust gas field.
        this.useCase.dataMonitoringModel.setPrimaryHeatGas(CommonUtils.transformToCommonMeasure(flueGasTemperature));
    }

    @Override
    public void onFlueGasSecundaryTempReady(Measure secundaryTemp) {
        this.useCase.dataMonitoringModel.setExhaustGas(CommonUtils.transformToCommonMeasure(secundaryTemp));
    }

    @Override
    public void onNumberCyclesReady(Measure numberCycles) {
        this.useCase.dataMonitoringModel.setCycles(CommonUtils.transformToCommonMeasure(numberCycles));
    }

    @Override
    public void onNumberHoursReady(Measure numberHours) {
        this.useCase.dataMonitoringModel.setHours(CommonUtils.transformToCommonMeasure(numberHours));
    }

    @Override
    public void onPowerReady(Measure power) {
        // The plain power value fills the fan power field, while onActualPowerReady fills burner
        // power.
        this.useCase.dataMonitoringModel.setFanPower(CommonUtils.transformToCommonMeasure(power));
    }

    @Override
    public void onSpeedReady(Measure speed) {
        this.useCase.dataMonitoringModel.setFanSpeed(CommonUtils.transformToCommonMeasure(speed));
    }

    @Override
    public void onSystemPressureReady(Measure systemPressure) {
        // System pressure is stored as the model's atmospheric pressure field.
        this.useCase.dataMonitoringModel.setAtmPressure(CommonUtils.transformToCommonMeasure(systemPressure));
    }

    @Override
    public void onTMixReady(Measure tMix) {
        // The tMix value is stored as the chamber NTC reading.
        this.useCase.dataMonitoringModel.setChamberNTC(CommonUtils.transformToCommonMeasure(tMix));
    }

    @Override
    public void onTankTemperatureReady(Measure tankTemperature) {
        this.useCase.dataMonitoringModel.setTankNTC(CommonUtils.transformToCommonMeasure(tankTemperature));
    }

    @Override
    public void onUseCaseError(ProWaterError error) {
        Log.e("UseCaseInstallerReport", "onUseCaseError: " + error.getMessage());
        // The error is only forwarded here. This path does not start the error-list step, which
        // begins only from onUseCaseFinished.
        this.useCase.listener.onUseCaseError(error);
    }

    @Override
    public void onUseCaseFinished() {
        // The error list is requested on a separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UseCaseGenerateApplicationReport useCase = DataMonitoringReportListener.this.useCase;
                // Building and executing the error-list use case runs on the new thread instead of
                // the thread that delivered onUseCaseFinished. The builder gets the report use
                // case, so it can reach the filled model and the report listener.
                UseCaseGetErrorListInformation errorList = new UseCaseGetErrorListInformation(useCase.context, useCase.facade, new ApplicationReportHtmlBuilder(useCase));
                errorList.execute();
            }
        }).start();
    }

    @Override
    public void onWaterFlowReady(Measure waterFlowRate) {
        this.useCase.dataMonitoringModel.setWaterFlow(CommonUtils.transformToCommonMeasure(waterFlowRate));
    }

    @Override
    public void onWaterInletReady(Measure waterInletTemperature) {
        this.useCase.dataMonitoringModel.setTemperatureIn(CommonUtils.transformToCommonMeasure(waterInletTemperature));
    }

    @Override
    public void onWaterOutletReady(Measure temperature) {
        this.useCase.dataMonitoringModel.setTemperatureOut(CommonUtils.transformToCommonMeasure(temperature));
    }
}
