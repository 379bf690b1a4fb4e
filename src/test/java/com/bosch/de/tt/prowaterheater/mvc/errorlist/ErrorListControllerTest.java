/*
 * Checks that only installers get the report action on the error list, and that the report it
 * produces holds the errors as HTML. PrintingWebView takes the place of WebView for this class, so
 * the app's HTML reaches the report file unrendered and the test can search it as text.
 * openOverTheDemo() loads the demo session through the system screen, then opens the error list
 * and waits until its adapter is set.
 */
package com.bosch.de.tt.prowaterheater.mvc.errorlist;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.view.View;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintingWebView.class)
public class ErrorListControllerTest {

    private ActivityController<ErrorListController> screen;

    @Before
    public void setUp() throws Exception {
        // The country the user picked on first start
        RepositoryProWater.getInst().getSystemUnits().setLocation("es");
        // The field is static and outlives each test, so it is cleared here; otherwise a WebView
        // from an earlier test could satisfy the wait below.
        PrintingWebView.loaded = null;
    }

    @After
    public void tearDown() {
        screen.pause();
    }

    private ErrorListController openOverTheDemo() throws Exception {
        TestSessions.demo();
        // The demo session needs no login, so an empty intent is enough to open the system screen.
        Robolectric.buildActivity(SystemController.class, new Intent()).setup();
        TestSessions.runClock(30);
        screen = Robolectric.buildActivity(ErrorListController.class).setup();
        final ErrorListController errorList = screen.get();
        // Waits until the error list has an adapter, failing after 10 steps of the clock.
        assertTrue(TestSessions.runClockUntil(() -> errorList.errorListAdapter != null, 10));
        return errorList;
    }

    @Test
    public void theReportPrintsItsHtmlIntoTheReportFile() throws Exception {
        SharedPrefsUtils.setUserInstallerRole(RuntimeEnvironment.getApplication(), true);
        final ErrorListController errorList = openOverTheDemo();
        final View reportAction = errorList.getWindow().getDecorView().findViewById(R.id.action_report);
        // The action is shown only because the installer role was set before the screen opened.
        assertTrue(reportAction.isShown());

        reportAction.performClick();
        // loaded is set when the report's HTML is handed to a WebView, which happens some steps
        // after the click.
        assertTrue(TestSessions.runClockUntil(() -> PrintingWebView.loaded != null, 15));
        // What the WebView does once it has rendered the page
        ((ShadowWebView) Shadow.extract(PrintingWebView.loaded)).getWebViewClient().onPageFinished(PrintingWebView.loaded, null);

        // PrintingWebView writes the HTML itself as the content, so this file holds text despite
        // its name.
        final File report = new File(errorList.getFilesDir(), "report/report.pdf");
        assertTrue(report.exists());
        final String html = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        // The error E9 and the water inlet value 15.0 come from the demo session.
        assertTrue(html.contains("<strong>E9</strong>"));
        assertTrue(html.contains("Water inlet: 15.0"));
    }

    @Test
    public void endUsersAreNotOfferedTheReport() throws Exception {
        final ErrorListController errorList = openOverTheDemo();

        // Without the installer role the action is not added at all, so the lookup finds no view
        // rather than a hidden one.
        assertNull(errorList.getWindow().getDecorView().findViewById(R.id.action_report));
    }
}
