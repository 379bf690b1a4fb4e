/*
 * Checks where the launcher activity leads on start. It goes to the terms screen with an accept
 * button until the terms are accepted and a country is set, and to the connection screen after
 * that. On a rooted device it goes nowhere and stops at a warning. launch() checks that the
 * manifest's launcher intent names the splash screen and builds the splash from that intent; the
 * next screen is read from the intent the clock returns afterwards.
 */
package com.bosch.de.tt.prowaterheater.mvc.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.gdpr.GDPRTermsController;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.dialogs.BaseDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity that the manifest declares and returns the screen it goes on to. */
    private SplashScreenController launch() {
        final Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest declares a different launcher activity.
        assertEquals(SplashScreenController.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreenController.class, launcher).setup().get();
    }

    @Test
    public void theLauncherOpensTheTermsOnAFirstStartAndTheConnectionScreenOnceTheyAreAccepted() throws Exception {
        TestSessions.startApp(null);
        launch();
        final Intent terms = TestSessions.runClock(2);
        assertEquals(GDPRTermsController.class.getName(), terms.getComponent().getClassName());
        // The terms come with the accept button requested, the same extra the GDPR terms test
        // opens that screen with.
        assertTrue(terms.getBooleanExtra("bundle_key_show_terms_accept_button", false));

        // A country chosen on the terms screen, but the app left before the accept.
        TestSessions.startApp("it");
        launch();
        assertEquals(GDPRTermsController.class.getName(), TestSessions.runClock(2).getComponent().getClassName());

        // With the acceptance stored and "it" as country from the last start, the splash skips the
        // terms.
        SharedPrefsUtils.setTermsAndConditionsAccepted(app, true);
        launch();
        assertEquals(ConnectionController.class.getName(), TestSessions.runClock(2).getComponent().getClassName());

        // Safe mode wipes the country but not the acceptance: the next start shows the terms again.
        Robolectric.buildActivity(SafeModeController.class).setup();
        TestSessions.startApp(null);
        launch();
        assertEquals(GDPRTermsController.class.getName(), TestSessions.runClock(2).getComponent().getClassName());
    }

    @Test
    public void aRootedDeviceStopsAtTheWarning() throws Exception {
        TestSessions.startApp("it");
        // Adding "test-keys" to the build tags makes the splash treat the device as rooted.
        ShadowBuild.setTags("release-keys,test-keys");
        final SplashScreenController splash = launch();
        // No screen is started while the warning shows.
        assertNull(TestSessions.runClock(3));

        final BaseDialog warning = (BaseDialog) splash.getSupportFragmentManager().findFragmentByTag("InfoDialog");
        assertEquals(app.getString(R.string.root_check_dialog_text_android),
                ((TextView) warning.getDialog().findViewById(R.id.dialog_message_text)).getText().toString());
        // Confirming the warning finishes the splash, and still no screen follows.
        warning.confirmButton.performClick();
        assertTrue(splash.isFinishing());
        assertNull(TestSessions.runClock(2));
    }
}
