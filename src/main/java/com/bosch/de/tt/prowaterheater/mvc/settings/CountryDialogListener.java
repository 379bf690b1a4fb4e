/*
 * Handles the country-selection dialog on the settings screen. The chosen index is mapped to a
 * country string and written to the shared system units, storage and, if present, the facade
 * region. The location and cost labels are then refreshed. Terms of service and privacy policy are
 * requested for the new country, with the controller as listener, so its document callbacks decide
 * whether the terms screen opens.
 */
package com.bosch.de.tt.prowaterheater.mvc.settings;

import android.content.res.Resources;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.units.UnitParameterType;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetPrivacyPolicy;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetTermsOfService;
import com.bosch.de.tt.prowaterheater.facade.WaterHeaterFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Cost;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.util.StorageUtils;

public final class CountryDialogListener extends SettingsController.CountryDialogAdapter {
  public final SettingsController controller;
  public final String[] countries;

  public CountryDialogListener(SettingsController controller, String localeTag) {
    // CountryDialogAdapter is a non-static inner class of SettingsController, so this qualified
    // super call binds the adapter to the given controller as its outer instance.
    controller.super();
    this.controller = controller;
    Resources resources = controller.getResources();
    // The option index passed to onOptionSelected is used directly as an index into this resource
    // array, so the dialog's options must follow the same order.
    this.countries = resources.getStringArray(R.array.list_country);
  }

  @Override
  public final void onOptionSelected(int selectedValue) {
    controller.dialogShowing = false;
    // An index outside the array throws ArrayIndexOutOfBoundsException before any state is
    // changed.
    String selectedCountry = countries[selectedValue];
    CountrySymbol symbol = CountrySymbol.fromSymbol(selectedCountry);
    //Add selected country to system units
    RepositoryProWater.getInst().getSystemUnits().setLocation(selectedCountry);
    controller.storageManager.storeCountryLang(selectedCountry);
    WaterHeaterFacade facade = controller.facade;
    if (facade != null) {
      facade.setRegion(symbol);
    }
    // Runs after setLocation, so the label units are derived from the newly selected country.
    StorageUtils.updateLabelUnits(controller.storageManager, RepositoryProWater.getInst().getSystemUnits());
    controller.updateLocationLabel();
    // Without a confirmed cost reminder, both costs are replaced by the new country's defaults.
    // Otherwise the user's values stay and only the units are cleared, so updateCostLabels refills
    // the gas unit for the new country.
    if (!controller.systemUnits.isCostReminderConfirmed()) {
     controller.systemUnits.setWaterCost(Cost.getDefaultCost(symbol, UnitParameterType.WATER_COST));
      controller.systemUnits.setGasCost(Cost.getDefaultCost(symbol, UnitParameterType.GAS_COST));
    } else {
      controller.systemUnits.getWaterCost().setUnit("");
      controller.systemUnits.getGasCost().setUnit("");
    }
    // Called only after the costs are set, so the labels show the updated values.
    controller.updateCostLabels();
    //according to new country update tos/privacy policy
    new UseCaseGetTermsOfService(controller.activityProvider, symbol.getSymbol(), controller.localeManager.getLanguage(
        symbol.getSymbol(), controller.localeTag), controller).execute();
    // Both requests use the same language, resolved from the new country symbol and the
    // controller's localeTag.
    new UseCaseGetPrivacyPolicy(controller.privacyProvider, symbol.getSymbol(), controller.localeManager.getLanguage(
        symbol.getSymbol(), controller.localeTag), controller).execute();
  }

  @Override
  public final void onConfirm2() {
    // Clearing the flag lets SetpointClickListener or another dialog open again.
    controller.dialogShowing = false;
  }

  @Override
  public final void onConfirm() {
  }
}
