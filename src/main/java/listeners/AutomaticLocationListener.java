/*
 * Looks up the picked index in list_country and applies that code in order: system units, stored
 * country language, the facade's region if a facade is set, unit labels, then the contact layout,
 * which is redrawn last so it sees every other change.
 */
package listeners;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.contact.ContactController;
import com.bosch.de.tt.prowaterheater.util.StorageUtils;

import app.dialogs.OptionSelectListener;

/**
 * Country asked for on the contact screen when none is set: stores it and fills in that
 * country's contact data.
 */
public final class AutomaticLocationListener implements OptionSelectListener {

  public final ContactController controller;

  public AutomaticLocationListener(ContactController controller) {
    this.controller = controller;
  }

  @Override
  public void onOptionSelected(int index) {
    // The option index must follow list_country's order and length.
    String country = controller.getResources().getStringArray(R.array.list_country)[index];
    controller.systemUnits.setLocation(country);
    controller.storageManager.storeCountryLang(country);
    if (controller.facade != null) {
      controller.facade.setRegion(CountrySymbol.fromSymbol(country));
    }
    StorageUtils.updateLabelUnits(controller.storageManager, controller.systemUnits);
    controller.updateContactLayout();
  }
}
