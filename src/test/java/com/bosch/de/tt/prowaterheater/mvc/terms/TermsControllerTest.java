/*
 * Checks the terms screen in its two other uses. Opened from the info screen, it can accept the
 * terms once its box is checked. Opened from the settings after a change of country, it shows the
 * new country's terms without the box. open() checks that an intent targets the terms screen,
 * builds the screen from it and waits for its document. Each test reaches that intent by walking
 * the screens a user would.
 */
package com.bosch.de.tt.prowaterheater.mvc.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.info.InfoController;
import com.bosch.de.tt.prowaterheater.mvc.info.InfoDetailController;
import com.bosch.de.tt.prowaterheater.mvc.settings.SettingsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.dialogs.OptionListDialog;

@RunWith(RobolectricTestRunner.class)
public class TermsControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private TermsController open(final Intent intent) throws Exception {
        // Fails early when the path before it started some other screen.
        assertEquals(TermsController.class.getName(), intent.getComponent().getClassName());
        final TermsController terms = Robolectric.buildActivity(TermsController.class, intent).setup().get();
        // The wait's result is not checked; the document id assertions that follow fail if none
        // loaded.
        TestSessions.runClockUntil(() -> terms.termsComponent.getDocument() != null, 10);
        return terms;
    }

    @Test
    public void fromInfoTheTermsAreAcceptedWithTheBoxChecked() throws Exception {
        TestSessions.startApp("it");
        Robolectric.buildActivity(InfoController.class).setup().get().findViewById(R.id.info_menu_terms).performClick();
        // The click on the terms menu starts the info detail screen, and that screen in turn
        // starts the terms screen.
        Robolectric.buildActivity(InfoDetailController.class, shadowOf(app).getNextStartedActivity()).setup();
        final TermsController terms = open(shadowOf(app).getNextStartedActivity());
        // With "it" as country, the document "tos-it-1" is loaded.
        assertEquals("tos-it-1", terms.termsComponent.getDocument().getId());

        terms.findViewById(R.id.terms_accept_button).performClick();
        // Without the box checked, the accept stores nothing.
        assertFalse(terms.activityProvider.isAccepted("tos-it-1"));
        terms.findViewById(R.id.terms_checkbox).performClick();
        terms.findViewById(R.id.terms_accept_button).performClick();
        assertTrue(terms.activityProvider.isAccepted("tos-it-1"));
        // Once the terms are accepted, the screen closes itself.
        assertTrue(terms.isFinishing());
    }

    @Test
    public void fromSettingsTheTermsOfANewCountryShowWithoutTheAcceptButton() throws Exception {
        TestSessions.startApp("it");
        final SettingsController settings = Robolectric.buildActivity(SettingsController.class).setup().get();
        settings.findViewById(R.id.settings_location_layout).performClick();
        // Running the main looper shows the country dialog so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        final OptionListDialog countries =
                (OptionListDialog) settings.getSupportFragmentManager().findFragmentByTag("ExclusiveOptionsDialog");
        // A country's row is its index in the country code array.
        final int spain = Arrays.asList(app.getResources().getStringArray(R.array.list_country)).indexOf("es");
        countries.listView.performItemClick(null, spain, spain);
        countries.confirmButton.performClick();

        // Changing the country to "es" starts the terms screen, whose intent the clock returns.
        final TermsController terms = open(TestSessions.runClock(10));
        assertEquals("tos-es-1", terms.termsComponent.getDocument().getId());
        assertFalse(terms.findViewById(R.id.terms_checkbox).isShown());
    }
}
