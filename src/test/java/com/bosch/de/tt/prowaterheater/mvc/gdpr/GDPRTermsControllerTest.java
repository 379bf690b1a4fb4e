/*
 * Checks the terms screen that the splash opens on start. Accepting needs its box checked, stores
 * the consent for the document shown and moves on to the connection screen. On a first start with
 * no country, the screen first asks for a country and only then loads that country's document.
 * termsScreen() opens the screen with the accept button requested, as the splash does, and gives
 * it time to load a document. Each test starts the app with a given country, or none, through
 * TestSessions.startApp.
 */
package com.bosch.de.tt.prowaterheater.mvc.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.data.manager.SharedPreferencesManager;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.dialogs.OptionListDialog;

@RunWith(RobolectricTestRunner.class)
public class GDPRTermsControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The terms screen as the splash opens it, with its document loaded if there is one. */
    private GDPRTermsController termsScreen() throws Exception {
        final GDPRTermsController terms = Robolectric.buildActivity(GDPRTermsController.class,
                new Intent(app, GDPRTermsController.class).putExtra("bundle_key_show_terms_accept_button", true))
                .setup().get();
        // The result is not checked, because on a first start there is no country and so no
        // document; the wait then simply ends after 10 steps.
        TestSessions.runClockUntil(() -> terms.privacyComponent.getDocument() != null, 10);
        return terms;
    }

    @Test
    public void acceptingNeedsTheBoxCheckedAndStoresTheConsent() throws Exception {
        TestSessions.startApp("it");
        final GDPRTermsController terms = termsScreen();
        // Before the box is checked the button is disabled, and clicking it anyway must start no
        // screen.
        assertFalse(terms.findViewById(R.id.terms_accept_button).isEnabled());
        terms.findViewById(R.id.terms_accept_button).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        terms.findViewById(R.id.terms_checkbox).performClick();
        assertTrue(terms.findViewById(R.id.terms_accept_button).isEnabled());
        terms.findViewById(R.id.terms_accept_button).performClick();
        // The consent is stored under the version of the document loaded for the country "it".
        assertTrue(terms.privacyProvider.isAccepted("pp-it-1"));
        assertTrue(SharedPrefsUtils.isTermsAndConditionsAccepted(app));
        // Only after the accept does the screen move on, here to the connection screen.
        assertEquals(ConnectionController.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onAFirstStartThereIsNoCountryUntilOneIsChosen() throws Exception {
        TestSessions.startApp(null);
        final GDPRTermsController terms = termsScreen();
        // No country is stored yet, so the location is the empty string.
        assertEquals("", RepositoryProWater.getInst().getSystemUnits().getLocation());
        terms.findViewById(R.id.terms_checkbox).performClick();
        terms.findViewById(R.id.terms_accept_button).performClick();
        // Even with the box checked, the accept does nothing while no country is chosen, and the
        // acceptance flag stays unset.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(SharedPrefsUtils.isTermsAndConditionsAccepted(app));

        // The country dialog is already showing, opened by the terms screen without any action
        // from the test.
        final OptionListDialog countries =
                (OptionListDialog) terms.getSupportFragmentManager().findFragmentByTag("ExclusiveOptionsDialog");
        // A country's list row is its index in the country code array, and that index is passed as
        // both position and id.
        final int italy = Arrays.asList(app.getResources().getStringArray(R.array.list_country)).indexOf("it");
        countries.listView.performItemClick(null, italy, italy);
        countries.confirmButton.performClick();
        assertEquals("it", RepositoryProWater.getInst().getSystemUnits().getLocation());
        // The choice goes both to the system units in memory and to the stored preferences.
        assertEquals("it", SharedPreferencesManager.getInst(app).getCountryLang());
        // The document for the chosen country loads only after the choice, so the test waits for
        // it again.
        TestSessions.runClockUntil(() -> terms.privacyComponent.getDocument() != null, 10);
        assertEquals("pp-it-1", terms.privacyComponent.getDocument().version);
    }
}
