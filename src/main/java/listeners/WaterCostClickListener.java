package listeners;

import android.text.InputType;
import android.view.View;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.settings.SettingsController;

import app.dialogs.InputItem;
import app.dialogs.InputValuesListener;
import app.dialogs.ShowSettingsInputDialog;

import java.util.ArrayList;

/**
 * Water price row of the settings: asks for the price per water unit, keeps it in the system
 * units and in storage, and counts the cost reminder as confirmed.
 */
public final class WaterCostClickListener implements View.OnClickListener, InputValuesListener {

  public final SettingsController controller;

  public WaterCostClickListener(SettingsController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View view) {
    if (!controller.dialogShowing) {
      controller.dialogShowing = true;
      String title = controller.getString(R.string.settings_water_cost_label);
      ArrayList<InputItem> items = new ArrayList<>();
      items.add(new InputItem(title, controller.waterCostLabel, controller.waterCostValue.getText().toString(),
          InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, true));
      controller.runOnUiThread(new ShowSettingsInputDialog(controller, this, title, items));
    }
  }

  @Override
  public void onConfirm(ArrayList<InputItem> itemList) {
    controller.dialogShowing = false;
    double price;
    try {
      price = Double.parseDouble(itemList.get(0).value);
    } catch (NumberFormatException notANumber) {
      // The decimal field lets a lone "." through, which is no price: the old price stays.
      return;
    }
    controller.systemUnits.getWaterCost().setCostValue(price);
    controller.systemUnits.setCostReminderConfirmed(true);
    controller.storageManager.storeWaterCost(String.valueOf(price));
    controller.storageManager.storeCostReminder(String.valueOf(true));
    controller.updateCostLabels();
  }

  @Override
  public void onCancel() {
    controller.dialogShowing = false;
  }
}
