/*
 * Supplies the water parts of CostClickListener: the dialog's unit label and starting value come
 * from the controller's water label and water value view, and a confirmed price updates the water
 * Cost and is stored as the water cost.
 */
package listeners;

import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.common.Cost;
import com.bosch.de.tt.prowaterheater.mvc.settings.SettingsController;

/**
 * Water price row of the settings.
 */
public final class WaterCostClickListener extends CostClickListener {

  public WaterCostClickListener(SettingsController controller) {
    super(controller, R.string.settings_water_cost_label);
  }

  @Override
  String unitLabel() {
    return controller.waterCostLabel;
  }

  @Override
  TextView valueView() {
    return controller.waterCostValue;
  }

  @Override
  Cost cost() {
    return controller.systemUnits.getWaterCost();
  }

  @Override
  void store(String price) {
    controller.storageManager.storeWaterCost(price);
  }
}
