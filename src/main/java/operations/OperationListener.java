package operations;

import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.mvc.lastoperations.LastOperationsController;

import java.util.ArrayList;

import app.dialogs.InputItem;
import app.dialogs.InputValuesListener;

/**
 * Answer to the cost reminder: the confirmed water and gas prices are kept and stored, the
 * reminder is not shown again, and the costs are shown with the new prices.
 */
public final class OperationListener implements InputValuesListener {
   public final LastOperationsController controller;

   public OperationListener(LastOperationsController controller) {
      this.controller = controller;
   }

   @Override
   public final void onConfirm(ArrayList<InputItem> itemList) {
      SystemUnits systemUnits = controller.systemUnits;
      double waterPrice = Double.parseDouble(itemList.get(0).value);
      double gasPrice = Double.parseDouble(itemList.get(1).value);
      systemUnits.getWaterCost().setCostValue(waterPrice);
      systemUnits.getGasCost().setCostValue(gasPrice);
      systemUnits.setCostReminderConfirmed(true);
      controller.storageManager.storeWaterCost(String.valueOf(waterPrice));
      controller.storageManager.storeGasCost(String.valueOf(gasPrice));
      controller.storageManager.storeCostReminder(String.valueOf(true));
      controller.runOnUiThread(new ShowDefaultCostsRunnable(controller));
   }

   @Override
   public final void onCancel() {
      // The usages are already shown with the current prices; the reminder comes back next time.
   }
}
