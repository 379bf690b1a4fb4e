package listeners;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.mvc.common.Cost;
import com.bosch.de.tt.prowaterheater.mvc.settings.SettingsController;

import app.dialogs.InputItem;
import app.dialogs.InputValuesListener;
import app.dialogs.ShowSettingsInputDialog;

import java.util.ArrayList;

/**
 * A price row of the settings: asks for the price per unit, keeps it in the system units and in
 * storage, and counts the cost reminder as confirmed.
 */
public abstract class CostClickListener implements View.OnClickListener, InputValuesListener {

  public final SettingsController controller;
  private final int titleId;

  CostClickListener(SettingsController controller, int titleId) {
    this.controller = controller;
    this.titleId = titleId;
  }

  abstract String unitLabel();

  abstract TextView valueView();

  abstract Cost cost();

  abstract void store(String price);

  @Override
  public void onClick(View view) {
    if (!controller.dialogShowing) {
      controller.dialogShowing = true;
      String title = controller.getString(titleId);
      ArrayList<InputItem> items = new ArrayList<>();
      items.add(new InputItem(title, unitLabel(), valueView().getText().toString(),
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
    cost().setCostValue(price);
    controller.systemUnits.setCostReminderConfirmed(true);
    store(String.valueOf(price));
    controller.storageManager.storeCostReminder(String.valueOf(true));
    controller.updateCostLabels();
  }

  @Override
  public void onCancel() {
    controller.dialogShowing = false;
  }
}
