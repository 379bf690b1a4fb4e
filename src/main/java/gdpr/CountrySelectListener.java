/*
 * Handles a country picked from an option list. The index selects a name from the list_country
 * array loaded once in the constructor. The name is set on the repository's system units and
 * stored, and the units are then reloaded from storage before the view refreshes.
 */
package gdpr;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.mvc.gdpr.GDPRTermsController;
import com.bosch.de.tt.prowaterheater.util.StorageUtils;
import com.bosch.tt.dw.water.bosch.R;

import app.dialogs.OptionSelectListener;

public final class CountrySelectListener implements OptionSelectListener {

	public final String [] countries;
	public final GDPRTermsController controller;
	
	public CountrySelectListener(GDPRTermsController controller) {
		
		this.controller = controller;
		this.countries = controller.getResources().getStringArray(R.array.list_country);
	}
	
	@Override
	public final void onOptionSelected(int optionIndex) {
		
		final String country = countries[optionIndex];
		RepositoryProWater.getInst().getSystemUnits().setLocation(country);
		
		controller.storageManager.storeCountryLang(country);

        StorageUtils.updateLabelUnits(controller.storageManager, RepositoryProWater.getInst().getSystemUnits());
		
        // Reloading only after the label units are updated makes the repository match what storage
        // now holds.
        RepositoryProWater.getInst().setSystemUnits(StorageUtils.loadStoredProperties(controller.storageManager));
        
        controller.refreshView();
	}
}
