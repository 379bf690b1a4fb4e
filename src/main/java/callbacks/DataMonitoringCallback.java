/*
 * Each ready callback converts one polled Measure with CommonUtils.transformToCommonMeasure and
 * stores it in one field of the controller's model, so a null measure is stored as null. Nothing
 * is drawn while values arrive: onUseCaseFinished refreshes the views once per round.
 * onUseCaseError only logs, so the model keeps whatever values it already held.
 */
package callbacks;

import android.util.Log;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetDataMonitoringInformation;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringController;
import com.bosch.de.tt.prowaterheater.util.CommonUtils;

/**
 * Fills the data monitoring screen's model from one polling round and refreshes the shown page
 * when the round is finished. The measures map to the model as in the application report.
 */
public final class DataMonitoringCallback implements UseCaseGetDataMonitoringInformation.DataMonitoringInformationListener {
   /**
    * Every callback writes through controller.model, so the model must exist before a round starts
    * delivering values.
    */
   public final DataMonitoringController controller;

   public DataMonitoringCallback(DataMonitoringController controller) {
      this.controller = controller;
   }

   @Override
   public void onWaterOutletReady(Measure temperature) {
      controller.model.setTemperatureOut(CommonUtils.transformToCommonMeasure(temperature));
   }

   @Override
   public void onWaterInletReady(Measure waterInletTemperature) {
      controller.model.setTemperatureIn(CommonUtils.transformToCommonMeasure(waterInletTemperature));
   }

   @Override
   public void onFlueGasReady(Measure flueGasTemperature) {
      // The flue gas reading fills the primary heat gas field; the secondary flue gas reading
      // fills the exhaust gas field further down.
      controller.model.setPrimaryHeatGas(CommonUtils.transformToCommonMeasure(flueGasTemperature));
   }

   @Override
   public void onBoxReady(Measure boxTemperature) {
      controller.model.setTemperatureBox(CommonUtils.transformToCommonMeasure(boxTemperature));
   }

   @Override
   public void onWaterFlowReady(Measure waterFlowRate) {
      controller.model.setWaterFlow(CommonUtils.transformToCommonMeasure(waterFlowRate));
   }

   @Override
   public void onSpeedReady(Measure speed) {
      controller.model.setFanSpeed(CommonUtils.transformToCommonMeasure(speed));
   }

   @Override
   public void onPowerReady(Measure power) {
      // Fan power and the burner's actual power are separate readings: onPowerReady fills fan
      // power, and onActualPowerReady fills burner power.
      controller.model.setFanPower(CommonUtils.transformToCommonMeasure(power));
   }

   @Override
   public void onActualPowerReady(Measure actualPower) {
      controller.model.setBurnerPower(CommonUtils.transformToCommonMeasure(actualPower));
   }

   @Override
   public void onSystemPressureReady(Measure systemPressure) {
      // System pressure is stored in the model's atm pressure field.
      controller.model.setAtmPressure(CommonUtils.transformToCommonMeasure(systemPressure));
   }

   @Override
   public void onNumberCyclesReady(Measure numberCycles) {
      controller.model.setCycles(CommonUtils.transformToCommonMeasure(numberCycles));
   }

   @Override
   public void onNumberHoursReady(Measure numberHours) {
      controller.model.setHours(CommonUtils.transformToCommonMeasure(numberHours));
   }

   @Override
   public void onActualAirFlowReady(Measure actualAirFlow) {
      controller.model.setAirFlow(CommonUtils.transformToCommonMeasure(actualAirFlow));
   }

   @Override
   public void onDesiredAirFlowReady(Measure desiredAirFlow) {
      // The desired air and gas flows are stored as setpoints, kept apart from the actual air
      // flow.
      controller.model.setAirSetPoint(CommonUtils.transformToCommonMeasure(desiredAirFlow));
   }

   @Override
   public void onDesiredGasFlowReady(Measure desiredGasFlow) {
      controller.model.setGasSetPoint(CommonUtils.transformToCommonMeasure(desiredGasFlow));
   }

   @Override
   public void onFlueGasSecundaryTempReady(Measure secundaryTemp) {
      controller.model.setExhaustGas(CommonUtils.transformToCommonMeasure(secundaryTemp));
   }

   @Override
   public void onTMixReady(Measure tMix) {
      // The mixing temperature goes into the chamber NTC field, and the tank temperature into the
      // tank NTC field.
      controller.model.setChamberNTC(CommonUtils.transformToCommonMeasure(tMix));
   }

   @Override
   public void onTankTemperatureReady(Measure tankTemperature) {
      controller.model.setTankNTC(CommonUtils.transformToCommonMeasure(tankTemperature));
   }

   @Override
   public void onUseCaseFinished() {
      // This is the only call here that redraws; values stored earlier in the round stay unseen
      // until it runs, and onUseCaseError does not call it.
      DataMonitoringController.refreshViews(controller);
   }

   @Override
   public void onUseCaseError(ProWaterError error) {
      // The controller's class name is used as the log tag; the error is only logged and not shown
      // on screen.
      Log.e(DataMonitoringController.class.getSimpleName(), "UseCaseGetDataMonitoringInformation onUseCaseError -> " + error.getMessage());
   }
}
