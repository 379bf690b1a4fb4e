/*
 * Supplies the gas parts of CostClickListener: the dialog's unit label and starting value come
 * from the controller's gas label and gas value view, and a confirmed price updates the gas Cost
 * and is stored as the gas cost.
 */
package listeners;

import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.common.Cost;
import com.bosch.de.tt.prowaterheater.mvc.settings.SettingsController;

/**
 * Gas price row of the settings.
 */
public final class GasCostClickListener extends CostClickListener {

  public GasCostClickListener(SettingsController controller) {
    super(controller, R.string.settings_gas_cost_label);
  }

  @Override
  String unitLabel() {
    return controller.gasCostLabel;
  }

  @Override
  TextView valueView() {
    return controller.gasCostValue;
  }

  @Override
  Cost cost() {
    return controller.systemUnits.getGasCost();
  }

  @Override
  void store(String price) {
    controller.storageManager.storeGasCost(price);
  }
}
