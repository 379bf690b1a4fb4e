/*
 * Checks the settings screen on the demo session. A country and water price picked there survive a
 * reload of the stored settings, and a price made of a lone decimal point leaves the old price in
 * place. Before each test the demo session is set up with the country "us" and the screen is
 * built. typeWaterPrice() enters a price through the dialog by key events and then confirms it.
 */
package com.bosch.de.tt.prowaterheater.mvc.settings;

import static org.junit.Assert.assertEquals;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.data.manager.SharedPreferencesManager;
import com.bosch.de.tt.prowaterheater.mvc.terms.TermsController;
import com.bosch.de.tt.prowaterheater.util.StorageUtils;

import app.dialogs.InputValuesDialog;
import app.dialogs.OptionListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsControllerTest {

    SettingsController settings;

    @Before
    public void openTheSettingsOfTheDemoSession() throws Exception {
        TestSessions.demo();
        // The country starts as "us", so the test's switch to "es" is a real change.
        RepositoryProWater.getInst().getSystemUnits().setLocation("us");
        settings = Robolectric.buildActivity(SettingsController.class).setup().get();
    }

    @Test
    public void theCountryAndWaterPricePickedShowAfterARestart() throws Exception {
        settings.locationLayout.performClick();
        // One step lets the country dialog show so it can be found by its tag.
        TestSessions.runClock(1);
        OptionListDialog countries = (OptionListDialog) settings.getSupportFragmentManager().findFragmentByTag("ExclusiveOptionsDialog");
        // A country's row is its index in the country code array, passed as both position and id.
        int spain = Arrays.asList(settings.getResources().getStringArray(R.array.list_country)).indexOf("es");
        countries.listView.performItemClick(null, spain, spain);
        countries.confirmButton.performClick();
        // Spain's terms are not accepted yet, so they open over the settings.
        assertEquals(TermsController.class.getName(), TestSessions.runClock(2).getComponent().getClassName());
        typeWaterPrice("2.5");

        // Reloads the system units from the stored preferences, as a fresh start would, so the new
        // screen can only show what was stored.
        RepositoryProWater.getInst().setSystemUnits(
                StorageUtils.loadStoredProperties(SharedPreferencesManager.getInst(RuntimeEnvironment.getApplication())));
        SettingsController after = Robolectric.buildActivity(SettingsController.class).setup().get();
        assertEquals("Spain", after.locationValue.getText().toString());
        // The typed price 2.5 is shown with two decimals.
        assertEquals("2.50", after.waterCostValue.getText().toString());
        assertEquals("€/m³", after.waterCostUnit.getText().toString());
    }

    @Test
    public void aLoneDecimalPointKeepsTheOldPrice() throws Exception {
        // Captured before typing so it can be compared after the confirm.
        String before = settings.waterCostValue.getText().toString();

        typeWaterPrice(".");

        assertEquals(before, settings.waterCostValue.getText().toString());
    }

    /** Types the price into the water price dialog key by key, as the decimal keyboard lets it through, and confirms. */
    void typeWaterPrice(String price) throws InterruptedException {
        settings.waterCostLayout.performClick();
        TestSessions.runClock(1);
        InputValuesDialog dialog = (InputValuesDialog) settings.getSupportFragmentManager().findFragmentByTag("InputDialog");
        // The field is cleared first so the typed keys make up the whole price.
        dialog.inputField.setText("");
        // The virtual keyboard map turns each character into its key events, so the field's key
        // handling filters them as it would real typing, which setText would bypass; "2.5" gives
        // the keys 2, period and 5.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(price.toCharArray())) {
            dialog.inputField.dispatchKeyEvent(key);
        }
        dialog.confirmButton.performClick();
        // One step of the clock lets the confirmed value reach the settings views.
        TestSessions.runClock(1);
    }
}
