package info;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.info.InfoController;
import com.bosch.de.tt.prowaterheater.util.StorageUtils;

import app.dialogs.OptionSelectListener;

/**
 * Country asked for on the info screen when none is set: stores it and opens the screen again,
 * so that the manuals row follows the new country.
 */
public final class LocationDialogListener implements OptionSelectListener {

  public final InfoController controller;

  public LocationDialogListener(InfoController controller) {
    this.controller = controller;
  }

  @Override
  public void onOptionSelected(int index) {
    String country = controller.getResources().getStringArray(R.array.list_country)[index];
    controller.systemUnits.setLocation(country);
    controller.storageManager.storeCountryLang(country);
    if (controller.facade != null) {
      controller.facade.setRegion(CountrySymbol.fromSymbol(country));
    }
    StorageUtils.updateLabelUnits(controller.storageManager, controller.systemUnits);
    controller.restartActivity();
  }
}
