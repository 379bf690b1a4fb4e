/*
 * Covers what ConnectionController decides when it opens: the integrity check sending the user to
 * safe mode, the demo link, and the choice between Bluetooth and Wi-Fi by country and by the last
 * connection type. It also covers the accessibility notice shown when a screen reader is on.
 * connectionScreen builds the screen with the manual-change extra, and nextScreen reads the class
 * of the next started activity. Tests set IntegrityUtils.appIntegrityValid themselves: true skips
 * past the check, while null makes it run.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.bosch.common.models.ApplianceType;
import com.bosch.common.models.CountryVariant;
import com.bosch.common.models.GasType;
import com.bosch.common.models.SetpointType;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.business.container.SystemInfo;
import com.bosch.de.tt.prowaterheater.data.manager.SharedPreferencesManager;
import com.bosch.de.tt.prowaterheater.data.manager.StorageManager;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;
import com.bosch.de.tt.prowaterheater.mvc.fragment.DashboardFragment;
import com.bosch.de.tt.prowaterheater.mvc.fragment.CustomDialogFragment;
import com.bosch.de.tt.prowaterheater.mvc.splashscreen.SafeModeController;
import com.bosch.de.tt.prowaterheater.util.IntegrityUtils;
import com.bosch.tt.comprovider.message.MessageExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import cache.JsonResponseCache;

@RunWith(RobolectricTestRunner.class)
public class ConnectionControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetIntegrity() {
        // The field is static, so without this reset a value set by one test would decide the
        // check in the next.
        IntegrityUtils.appIntegrityValid = null;
    }

    private ConnectionController connectionScreen(final boolean manualChange) {
        // The boolean extra marks a connection change made by hand; with true the screen does not
        // reopen the last connection type, as the country test shows.
        return Robolectric.buildActivity(ConnectionController.class, new Intent(app, ConnectionController.class)
                .putExtra("bundle_key_manual_connection_change", manualChange)).setup().get();
    }

    private String nextScreen() {
        final Intent next = shadowOf(app).getNextStartedActivity();
        // Returns null when no activity was started, so tests can assert that nothing opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void onThisMachineTheIntegrityCheckSendsToSafeModeWhichClearsThePreferences() throws Exception {
        TestSessions.startApp("it");
        final StorageManager storage = SharedPreferencesManager.getInst(app);
        // A connection type is stored before the check so the test can see safe mode clear it.
        storage.storeLastConnectionType("ble_connection");
        IntegrityUtils.appIntegrityValid = null; // checked for real, without the vendor library
        connectionScreen(false);
        final Intent safeMode = shadowOf(app).getNextStartedActivity();
        assertEquals(SafeModeController.class.getName(), safeMode.getComponent().getClassName());

        Robolectric.buildActivity(SafeModeController.class, safeMode).setup();
        // After safe mode runs, both the country language and the connection type read as empty
        // strings.
        assertEquals("", storage.getCountryLang());
        assertEquals("", storage.getLastConnectionType());
    }

    @Test
    public void demoLinkLoadsTheDemoDumpAndSystemControllerOpensTheDashboard() throws Exception {
        TestSessions.startApp("it");
        IntegrityUtils.appIntegrityValid = true;
        // No session before the link: one left by an earlier test would answer nothing.
        RepositoryProWater.getInst().setProviderWithMessageExecutor(
                new JsonResponseCache(new ByteArrayInputStream("{}".getBytes())), new MessageExecutor());
        connectionScreen(false).findViewById(R.id.login_button_demo).performClick();
        final Intent system = TestSessions.runClock(1);
        assertEquals(SystemController.class.getName(), system.getComponent().getClassName());

        Robolectric.buildActivity(SystemController.class, system).setup();
        final Intent dashboardScreen = TestSessions.runClock(10);
        assertEquals(DashboardController.class.getName(), dashboardScreen.getComponent().getClassName());
        final SystemInfo info = RepositoryProWater.getInst().getSystemInfo();
        // These asserts pin the demo dump's appliance: G20 gas, the European variant, residential
        // type and a normal setpoint.
        assertEquals(GasType.G20, info.getGasType());
        assertEquals(Integer.valueOf(CountryVariant.FP_EUROPE.getUnit()), info.getCountryVariant());
        assertEquals(ApplianceType.RESIDENTIAL, info.getApplianceType());
        assertEquals(Integer.valueOf(SetpointType.NORMAL.getUnit()), info.getSetpointType());

        // The demo's burner is off, so its setpoint wheel turns and writes to the demo session.
        final DashboardFragment dashboard =
                Robolectric.buildActivity(DashboardController.class, dashboardScreen).setup().get().dashboardFragment;
        assertTrue(TestSessions.runClockUntil(() -> dashboard.wheelAdapter != null, 15));
        // drag(dashboard.wheel, 3) must end with a manual setpoint of 45 in the demo resources;
        // the test then waits for the stored JSON and then for the overlay to show it.
        TestSessions.drag(dashboard.wheel, 3);
        assertTrue(TestSessions.runClockUntil(() -> TestSessions.demoResources().get("/dhwCircuits/dhw1/manualsetpoint").contains("\"value\":45"), 10));
        assertTrue(TestSessions.runClockUntil(() -> "45".equals(dashboard.temperatureOverlayTextView.getText().toString()), 30));
    }

    @Test
    public void theCountryDecidesTheConnectionAndTheLastOneReopensUnlessChangedByHand() throws Exception {
        TestSessions.startApp("us");
        IntegrityUtils.appIntegrityValid = true;
        ConnectionController screen = connectionScreen(false);
        // For "us" the Bluetooth button is hidden, and the Wi-Fi button leads to
        // WifiConnectionController.
        assertEquals(View.GONE, screen.findViewById(R.id.ly_appliance_button_connect_ble).getVisibility());
        screen.findViewById(R.id.ly_appliance_button_connect_wifi).performClick();
        assertEquals(WifiConnectionController.class.getName(), nextScreen());

        TestSessions.startApp("it");
        SharedPreferencesManager.getInst(app).storeLastConnectionType("ble_connection");
        // For "it" only Bluetooth shows; with the manual-change flag the stored "ble_connection"
        // type is not reopened, while without it BleConnectionController starts at once.
        screen = connectionScreen(true);
        assertEquals(View.GONE, screen.findViewById(R.id.ly_appliance_button_connect_wifi).getVisibility());
        assertNull(nextScreen());
        connectionScreen(false);
        assertEquals(BleConnectionController.class.getName(), nextScreen());
    }

    @Test
    public void withAScreenReaderTheNoticeShowsUntilAcceptedWithTheBoxTicked() throws Exception {
        TestSessions.startApp("it");
        IntegrityUtils.appIntegrityValid = true;
        // Setting ACCESSIBILITY_ENABLED to 1 makes the system report that a screen reader is on.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        CustomDialogFragment notice = accessibilityNotice(connectionScreen(false));
        // Confirming without ticking the box records no acceptance, so a new screen shows the
        // notice again.
        notice.confirmButton.performClick();
        notice = accessibilityNotice(connectionScreen(false));

        notice.getDialog().findViewById(R.id.checkbox_text).performClick();
        // With the box ticked, confirming stores the acceptance, and later screens show no notice.
        notice.confirmButton.performClick();
        assertTrue(SharedPreferencesManager.getInst(app).isAccessibilityAccepted());
        assertNull(accessibilityNotice(connectionScreen(false)));
    }

    private static CustomDialogFragment accessibilityNotice(final ConnectionController screen) {
        // Returns null when no notice fragment is attached, which the last assertion relies on.
        return (CustomDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CustomDialogFragment");
    }
}
