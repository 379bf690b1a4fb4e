/*
 * Runs everything on the caller's thread: it first draws the usage list through
 * ShowDefaultCostsRunnable, then builds two price items and runs ShowOperationInputDialog directly
 * with an OperationListener. The prices passed in are only the dialog's starting values; nothing
 * is stored until the user confirms.
 */
package operations;

import android.text.InputType;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.mvc.common.Cost;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.lastoperations.LastOperationsController;

import java.util.ArrayList;

import app.dialogs.InputItem;
import app.dialogs.ShowOperationInputDialog;

/**
 * Shows the usages with the current prices and reminds the user to enter their own water and gas
 * prices, until they confirm them once.
 */
public final class ShowCostsRunnable implements Runnable {
   /**
    * Digits with a decimal point, the same flags the settings price dialog uses.
    */
   public static final int PRICE_INPUT_TYPE = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

   public final LastOperationsController controller;
   public final double waterPrice;
   public final double gasPrice;

   public ShowCostsRunnable(LastOperationsController controller, double waterPrice, double gasPrice) {
      this.controller = controller;
      this.waterPrice = waterPrice;
      this.gasPrice = gasPrice;
   }

   @Override
   public final void run() {
      new ShowDefaultCostsRunnable(controller).run();

      SystemUnits systemUnits = controller.systemUnits;
      String currency = systemUnits.getWaterCost().getCostCurrency();
      // Both units use the water cost's currency; the water unit is chosen from the country of the
      // current location, so a currency "$" and a water unit "L" give "$/L".
      String waterUnit = currency + "/" + Cost.getWaterPriceUnit(CountrySymbol.fromSymbol(systemUnits.getLocation()));
      String gasUnit = currency + "/" + systemUnits.getGasCost().getUnit();

      ArrayList<InputItem> items = new ArrayList<>();
      // The item order matters: OperationListener parses item 0 as the water price and item 1 as
      // the gas price.
      items.add(new InputItem(controller.getString(R.string.last_operations_water_price), waterUnit,
            String.valueOf(waterPrice), PRICE_INPUT_TYPE, true));
      items.add(new InputItem(controller.getString(R.string.last_operations_gas_price), gasUnit,
            String.valueOf(gasPrice), PRICE_INPUT_TYPE, true));
      new ShowOperationInputDialog(controller, new OperationListener(controller),
            controller.getString(R.string.last_operations_costs_title),
            controller.getString(R.string.last_operations_costs_hint), items).run();
   }
}
