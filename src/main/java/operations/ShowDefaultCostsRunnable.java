package operations;

import android.view.View;

import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.mvc.adapter.LastOperationsAdapter;
import com.bosch.de.tt.prowaterheater.mvc.common.Consumption;
import com.bosch.de.tt.prowaterheater.mvc.common.Cost;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.common.Usage;
import com.bosch.de.tt.prowaterheater.mvc.lastoperations.LastOperationsController;

/**
 * Shows the loaded usages with the stored prices. The largest water, gas, cost and duration
 * values are the full length of each row's bars.
 */
public final class ShowDefaultCostsRunnable implements Runnable {
   public final LastOperationsController controller;

   public ShowDefaultCostsRunnable(LastOperationsController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      SystemUnits systemUnits = controller.systemUnits;
      // The water price unit is set as the adapter sets it, so both compute the same costs.
      Cost waterCost = systemUnits.getWaterCost();
      waterCost.setUnit(Cost.getWaterPriceUnit(CountrySymbol.fromSymbol(systemUnits.getLocation())));
      Cost gasCost = systemUnits.getGasCost();

      float maxWater = 0;
      float maxGas = 0;
      float maxCost = 0;
      int maxDuration = 0;
      for (Usage usage : controller.usages) {
         maxWater = Math.max(maxWater, usage.getWaterConsumption().getValue());
         maxGas = Math.max(maxGas, usage.getGasConsumption().getValue());
         maxCost = Math.max(maxCost, (float) Consumption.getCostOfConsume(usage.getWaterConsumption(),
               usage.getGasConsumption(), waterCost, gasCost));
         maxDuration = Math.max(maxDuration, usage.getDuration());
      }

      controller.operationsList.setAdapter(new LastOperationsAdapter(controller, systemUnits, controller.usages,
            maxWater, maxGas, maxCost, maxDuration));
      controller.emptyLayout.setVisibility(View.INVISIBLE);
      controller.notEmptyLayout.setVisibility(View.VISIBLE);
      new LoadingMessageRunnable(controller, null, false).run();
   }
}
