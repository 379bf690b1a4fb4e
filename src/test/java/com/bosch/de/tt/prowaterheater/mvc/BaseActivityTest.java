/*
 * Checks the navigation drawer, Back handling and the connect/disconnect row that the screens
 * inherit from BaseActivity, using SettingsController as the host screen. Each test sets its
 * session (demo or offline) and its user role before it builds the screen. Navigation is checked
 * through the next activity Robolectric records, which TestSessions.runClock returns, and dialogs
 * are found in the fragment manager after the main looper is idled.
 */
package com.bosch.de.tt.prowaterheater.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.backup.BackupController;
import com.bosch.de.tt.prowaterheater.mvc.comfort.ComfortController;
import com.bosch.de.tt.prowaterheater.mvc.configuration.ApplianceConfigurationController;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringController;
import com.bosch.de.tt.prowaterheater.mvc.errorlist.ErrorListController;
import com.bosch.de.tt.prowaterheater.mvc.info.InfoController;
import com.bosch.de.tt.prowaterheater.mvc.lastoperations.LastOperationsController;
import com.bosch.de.tt.prowaterheater.mvc.settings.SettingsController;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialogs.BaseDialog;

/** The screens' common base, on the settings screen: its drawer, Back and the connect/disconnect row. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private static SettingsController settings() {
        // the country the start screens make the user pick
        RepositoryProWater.getInst().getSystemUnits().setLocation("pt");
        // setup() takes the activity through create, start and resume, so the drawer is filled
        // when this returns.
        return Robolectric.buildActivity(SettingsController.class).setup().get();
    }

    private static List<String> drawerTitles(final BaseActivity screen) {
        final ViewGroup list = screen.findViewById(R.id.navdrawer_items_list);
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            final TextView title = list.getChildAt(i).findViewById(R.id.title);
            // Rows without a title view, such as the separator, are stored as "-", so the expected
            // lists can place them.
            titles.add(title == null ? "-" : title.getText().toString());
        }
        return titles;
    }

    private static String text(final BaseActivity screen, final int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void screenOpensWithItsDrawerFromTheHomeButton() throws Exception {
        TestSessions.demo();
        final SettingsController screen = settings();
        assertFalse(screen.isNavDrawerOpen());

        // The drawer opens with an animation. The looper advances in 50 ms steps and the window is
        // redrawn each time, 20 frames or one second in all, before isNavDrawerOpen is checked.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        for (int frame = 0; frame < 20; frame++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            screen.getWindow().getDecorView().draw(new Canvas());
        }

        assertTrue(screen.isNavDrawerOpen());
        assertTrue(screen.findViewById(R.id.navdrawer_items_list).isShown());
        assertEquals(Arrays.asList("Dashboard", "Last operations", "Data monitoring", "Error list", "-", "Settings",
                "Info"), drawerTitles(screen));
        assertEquals("Connected", text(screen, R.id.navdrawer_connect_tv));
        assertEquals("Disconnect",
                ((TextView) screen.findViewById(R.id.base_activity_disconnect).findViewById(R.id.title)).getText());

        // An end user's item 5 is Info (an installer's is the appliance configuration)
        final ViewGroup list = screen.findViewById(R.id.navdrawer_items_list);
        // Taps the last row, which is Info for an end user.
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals(InfoController.class.getName(), TestSessions.runClock(1).getComponent().getClassName());
    }

    @Test
    public void inInstallerModeEachDrawerItemLeadsToItsScreen() throws Exception {
        TestSessions.demo();
        // Set before the screen is built, so the drawer shows the installer items Comfort test and
        // Backup.
        SharedPrefsUtils.setUserInstallerRole(RuntimeEnvironment.getApplication(), true);
        final SettingsController screen = settings();
        assertEquals(Arrays.asList("Dashboard", "Last operations", "Data monitoring", "Error list", "Comfort test",
                "Backup", "-", "Settings", "Info"), drawerTitles(screen));

        // Null for the separator and for Settings, the current screen, because neither starts
        // anything. The last row shows "Info" but opens ApplianceConfigurationController for an
        // installer.
        final List<Class<?>> expected = Arrays.asList(DashboardController.class, LastOperationsController.class,
                DataMonitoringController.class, ErrorListController.class, ComfortController.class,
                BackupController.class, null, null, ApplianceConfigurationController.class);
        final ViewGroup list = screen.findViewById(R.id.navdrawer_items_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            // runClock returns the first activity started within one second, or null. It also
            // takes that intent from the queue, so it is not seen again for the next row.
            final Intent next = TestSessions.runClock(1);
            assertEquals("item " + i, expected.get(i) == null ? null : expected.get(i).getName(),
                    next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void offlineTheDrawerListsTheOfflineItemsAndLeadsToTheConnectionScreen() throws Exception {
        // Offline and with no demo session, the drawer lists only the offline items.
        BaseActivity.setIsOffline(true);
        final SettingsController screen = settings();
        assertEquals(Arrays.asList("Dashboard", "-", "Settings", "Info"), drawerTitles(screen));
        assertEquals("Offline", text(screen, R.id.navdrawer_connect_tv));

        ((ViewGroup) screen.findViewById(R.id.navdrawer_items_list)).getChildAt(0).performClick();
        // While offline, both a drawer item and the disconnect row lead to ConnectionController.
        assertEquals(ConnectionController.class.getName(), TestSessions.runClock(1).getComponent().getClassName());

        screen.findViewById(R.id.base_activity_disconnect).performClick();
        assertEquals(ConnectionController.class.getName(), TestSessions.runClock(1).getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosingAndConfirmFinishesTheTask() throws Exception {
        TestSessions.demo();
        final SettingsController screen = settings();

        screen.onBackPressed();
        // Idling the looper lets the dialog fragment commit, so findFragmentByTag can see it.
        ShadowLooper.idleMainLooper();
        BaseDialog dialog = (BaseDialog) screen.getSupportFragmentManager().findFragmentByTag("InfoDialog");
        assertEquals("Exit", dialog.headerTextView.getText().toString());
        assertEquals("Do you want to close the app?",
                ((TextView) dialog.requireView().findViewById(R.id.dialog_message_text)).getText().toString());
        dialog.cancelButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("InfoDialog"));
        // Cancelling removes the dialog and keeps the screen open.
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        dialog = (BaseDialog) screen.getSupportFragmentManager().findFragmentByTag("InfoDialog");
        dialog.confirmButton.performClick();
        ShadowLooper.idleMainLooper();

        // Confirming finishes the screen and leaves the app marked offline.
        assertTrue(screen.isFinishing());
        assertTrue(BaseActivity.isOffline());
    }

    @Test
    public void disconnectOverTheDemoGatewayOpensTheConnectionScreenOnce() throws Exception {
        TestSessions.demo();
        final SettingsController screen = settings();

        screen.findViewById(R.id.base_activity_disconnect).performClick();

        assertEquals(ConnectionController.class.getName(), TestSessions.runClock(1).getComponent().getClassName());
        // A second runClock that returns null shows the disconnect started exactly one activity.
        // The login data is cleared and the app is offline.
        assertNull(TestSessions.runClock(1));
        assertNull(RepositoryProWater.getInst().getLoginData());
        assertTrue(BaseActivity.isOffline());
        assertTrue(screen.isFinishing());
    }
}
