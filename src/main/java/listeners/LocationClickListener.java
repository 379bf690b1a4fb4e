/*
 * Uses the controller's dialogShowing flag so that a second tap opens no second dialog, builds a
 * display name for each country code, finds the index of the current location, and passes both to
 * Constants.showOptionDialog with a CountryDialogListener made from the controller and its locale
 * tag.
 */
package listeners;

import android.view.View;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.settings.CountryDialogListener;
import com.bosch.de.tt.prowaterheater.mvc.settings.SettingsController;

import app.dialogs.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Location row of the settings: offers the countries of list_country by name, the current one
 * selected; CountryDialogListener applies the one picked.
 */
public final class LocationClickListener implements View.OnClickListener {

  public final SettingsController controller;

  public LocationClickListener(SettingsController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View view) {
    if (!controller.dialogShowing) {
      controller.dialogShowing = true;
      String[] countries = controller.getResources().getStringArray(R.array.list_country);
      List<String> names = new ArrayList<>();
      // If the current location is not in list_country, the first country stays selected.
      int selected = 0;
      for (int index = 0; index < countries.length; index++) {
        // A Locale with an empty language and the code as its region gives that country's name in
        // the default locale's language.
        names.add(new Locale("", countries[index]).getDisplayCountry());
        if (countries[index].equals(controller.systemUnits.getLocation())) {
          selected = index;
        }
      }
      Constants.showOptionDialog(controller, new CountryDialogListener(controller, controller.localeTag),
          controller.getString(R.string.settings_dialog_country_title), Constants.createOptions(selected, names), true);
    }
  }
}
