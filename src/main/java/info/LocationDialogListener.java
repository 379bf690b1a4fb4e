/*
 * The option index maps into the list_country array read once at construction, so the dialog must
 * offer its entries in that same order. The country then flows to the system units, the storage,
 * the facade's region and the unit labels, and the activity restarts last.
 */
package info;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.info.InfoController;
import com.bosch.de.tt.prowaterheater.util.StorageUtils;

import app.dialogs.OptionSelectListener;

/**
 * Country picked on the info screen when none was stored: applies and stores it, then shows the
 * screen again for that country.
 */
public final class LocationDialogListener implements OptionSelectListener {

    public final InfoController controller;
    public final String[] countries;

    public LocationDialogListener(final InfoController controller) {
        this.controller = controller;
        this.countries = controller.getResources().getStringArray(R.array.list_country);
    }

    @Override
    public void onOptionSelected(final int optionIndex) {
        final String country = countries[optionIndex];
        RepositoryProWater.getInst().getSystemUnits().setLocation(country);
        controller.storageManager.storeCountryLang(country);
        // The region is set only when the controller has a facade; the location and the stored
        // country change either way.
        if (controller.facade != null) {
            controller.facade.setRegion(CountrySymbol.fromSymbol(country));
        }
        StorageUtils.updateLabelUnits(controller.storageManager, RepositoryProWater.getInst().getSystemUnits());
        controller.restartActivity();
    }
}
