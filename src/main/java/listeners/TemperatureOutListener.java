package listeners;

import android.util.Log;

import com.bosch.de.tt.prowaterheater.mvc.comfort.ComfortController;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;

import java.util.ArrayList;

/**
 * Rest of a comfort polling round after the inlet temperature: outlet temperature, box
 * temperature, water flow, then burner power. Each value goes into its history, a failed one as
 * 0, and the round goes on either way.
 */
public final class TemperatureOutListener implements MeasureListener {

  public final ComfortController controller;

  public TemperatureOutListener(ComfortController controller) {
    this.controller = controller;
  }

  @Override
  public void onSuccess(Measure measure) {
    record(controller.temperatureOutHistory, measure);
    requestTemperatureBox();
  }

  @Override
  public void onError(String error) {
    Log.e(ComfortController.class.getSimpleName(), "facade.requestTemperatureOut onError: " + error);
    controller.temperatureOutHistory.add(Float.valueOf(0.0F));
    requestTemperatureBox();
  }

  public void requestTemperatureBox() {
    controller.facade.requestTemperatureBox(new MeasureListener() {
      @Override
      public void onSuccess(Measure measure) {
        record(controller.boxTemperatureHistory, measure);
        requestWaterFlow();
      }

      @Override
      public void onError(String error) {
        Log.e(ComfortController.class.getSimpleName(), "facade.requestTemperatureBox onError: " + error);
        controller.boxTemperatureHistory.add(Float.valueOf(0.0F));
        requestWaterFlow();
      }
    });
  }

  public void requestWaterFlow() {
    controller.facade.requestWaterFlow(new MeasureListener() {
      @Override
      public void onSuccess(Measure measure) {
        record(controller.waterFlowHistory, measure);
        controller.requestBurnerPower();
      }

      @Override
      public void onError(String error) {
        Log.e(ComfortController.class.getSimpleName(), "facade.requestWaterFlow onError: " + error);
        controller.waterFlowHistory.add(Float.valueOf(0.0F));
        controller.requestBurnerPower();
      }
    });
  }

  /**
   * Adds the measured value to the history. A reply with no measure adds nothing, as for the
   * inlet temperature.
   */
  public static void record(ArrayList history, Measure measure) {
    if (measure != null) {
      history.add(measure.getValue());
    }
  }
}
