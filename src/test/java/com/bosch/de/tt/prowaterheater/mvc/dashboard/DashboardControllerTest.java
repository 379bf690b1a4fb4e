/*
 * Opens the dashboard either from a logged-in appliance session or from the demo session, by
 * building the system screen and then the dashboard from the intent it starts. It checks the
 * setpoint shown, the writes made by the wheel and the preset buttons, a locked setpoint, the
 * error icon and drawer navigation. Every activity built goes into screens so tearDown pauses it,
 * and the appliance, if one was put in range, leaves range afterwards. Time moves only through
 * TestSessions, so every check waits a bounded number of clock seconds for its condition.
 */
package com.bosch.de.tt.prowaterheater.mvc.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import appliance.WaterHeaterStandIn;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringController;
import com.bosch.de.tt.prowaterheater.mvc.errorlist.ErrorListController;
import com.bosch.de.tt.prowaterheater.mvc.fragment.DashboardFragment;
import com.bosch.de.tt.prowaterheater.mvc.fragment.ErrorDescriptionFragment;
import com.bosch.de.tt.prowaterheater.mvc.lastoperations.LastOperationsController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class DashboardControllerTest {

    private static final String SETPOINT = "/dhwCircuits/dhw1/manualsetpoint";

    /**
     * Each built activity, kept so tearDown can pause all of them after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set only by tests that put an appliance in range; null in demo tests.
     */
    private WaterHeaterStandIn appliance;

    @Before
    public void setUp() {
        // The country the user picked on first start
        RepositoryProWater.getInst().getSystemUnits().setLocation("es");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause();
        }
        if (appliance != null) {
            appliance.leaveRange();
        }
    }

    /** The appliance in range with its burner off, logged in; the dashboard the app opens then. */
    private DashboardController applianceDashboard() throws Exception {
        appliance = TestSessions.applianceInRange();
        appliance.live[10] = 0;
        // The intent from logging in opens the system screen, which then starts the dashboard.
        return dashboard(TestSessions.logInToAppliance());
    }

    /** The demo session; the dashboard the demo link opens. */
    private DashboardController demoDashboard() throws Exception {
        TestSessions.demo();
        // An empty intent starts the system screen for the demo session set up just before.
        return dashboard(new Intent());
    }

    private DashboardController dashboard(Intent systemScreen) throws Exception {
        screens.add(Robolectric.buildActivity(SystemController.class, systemScreen).setup());
        // The system screen must start the dashboard within 30 seconds, and the started intent is
        // checked before the dashboard is built from it.
        final Intent next = TestSessions.runClock(30);
        assertEquals(DashboardController.class.getName(), next.getComponent().getClassName());
        final ActivityController<DashboardController> dashboard = Robolectric.buildActivity(DashboardController.class, next).setup();
        screens.add(dashboard);
        // Waits up to 15 seconds for the fragment's wheel adapter, which the tests treat as the
        // dashboard being ready.
        assertTrue(TestSessions.runClockUntil(() -> dashboard.get().dashboardFragment.wheelAdapter != null, 15));
        return dashboard.get();
    }

    private static String shown(DashboardController dashboard) {
        return dashboard.dashboardFragment.temperatureOverlayTextView.getText().toString();
    }

    /** Opens the drawer's item of that title and returns the screen it starts, once that has loaded. */
    private <T extends BaseActivity> T fromTheDrawer(BaseActivity screen, int title, Class<T> expected, Predicate<T> loaded)
            throws Exception {
        final ViewGroup items = screen.findViewById(R.id.navdrawer_items_list);
        View item = null;
        // Every drawer row is checked and the last one whose title matches is kept; rows without a
        // title view are skipped.
        for (int i = 0; i < items.getChildCount(); i++) {
            final TextView itemTitle = items.getChildAt(i).findViewById(R.id.title);
            if (itemTitle != null && screen.getString(title).contentEquals(itemTitle.getText())) {
                item = items.getChildAt(i);
            }
        }
        item.performClick();
        // Two seconds for the click to start the next screen, whose class must be the expected
        // one.
        final Intent next = TestSessions.runClock(2);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        final ActivityController<T> started = Robolectric.buildActivity(expected, next).setup();
        screens.add(started);
        // loaded decides for each screen what ready means, since each one fills a different view.
        assertTrue(TestSessions.runClockUntil(() -> loaded.test(started.get()), 15));
        return started.get();
    }

    @Test
    public void theDrawerLeadsToTheDailyScreensAndBack() throws Exception {
        final DashboardController dashboard = demoDashboard();

        final LastOperationsController lastOperations = fromTheDrawer(dashboard, R.string.navdrawer_item_lastoperations,
                LastOperationsController.class, screen -> screen.operationsList.getAdapter() != null);
        final DataMonitoringController monitoring = fromTheDrawer(lastOperations, R.string.navdrawer_item_datamonitoring,
                DataMonitoringController.class, screen -> screen.loadingView.getVisibility() == View.GONE);
        final ErrorListController errorList = fromTheDrawer(monitoring, R.string.navdrawer_item_errorlist,
                ErrorListController.class, screen -> screen.errorListAdapter != null);
        final DashboardController again = fromTheDrawer(errorList, R.string.navdrawer_item_dashboard,
                DashboardController.class, screen -> screen.dashboardFragment.wheelAdapter != null);

        // The dashboard reached through the drawer shows the demo setpoint again.
        assertEquals("42", shown(again));
    }

    @Test
    public void showsTheAppliancesSetpointAndADraggedWheelWritesTheNewOne() throws Exception {
        final DashboardController dashboard = applianceDashboard();
        assertEquals("45", shown(dashboard));

        // Three wheel steps up from 45.
        TestSessions.drag(dashboard.dashboardFragment.wheel, 3);

        // The appliance's value at index 5 reaching 48 shows that the write arrived; the label
        // then has up to 30 seconds to read it back.
        assertTrue(TestSessions.runClockUntil(() -> appliance.live[5] == 48, 10));
        assertTrue(TestSessions.runClockUntil(() -> "48".equals(shown(dashboard)), 30));
    }

    @Test
    public void aPresetButtonWritesItsSetpoint() throws Exception {
        final DashboardController dashboard = demoDashboard();
        assertEquals("42", shown(dashboard));

        // The eco preset writes 38 to the demo setpoint resource, which the dashboard then reads
        // back into its label.
        dashboard.dashboardFragment.operationModeEco.performClick();

        assertTrue(TestSessions.runClockUntil(() -> TestSessions.demoResources().get(SETPOINT).contains("\"value\":38"), 10));
        assertTrue(TestSessions.runClockUntil(() -> "38".equals(shown(dashboard)), 30));
    }

    @Test
    public void aLockedSetpointShowsItsDialogAndTheWheelGoesBack() throws Exception {
        final DashboardController dashboard = demoDashboard();
        final DashboardFragment fragment = dashboard.dashboardFragment;
        final int before = fragment.wheel.getCurrentItem();
        // Kept to restore the setpoint once the locked answer has been seen.
        final String readable = TestSessions.demoResources().get(SETPOINT);
        // From now on the setpoint resource answers with the locked response, so the turbo write
        // is refused.
        TestSessions.demoResources().put(SETPOINT, "{\"code\":\"423\",\"response\":\"Locked\",\"body\":\"\"}");

        fragment.operationModeTurbo.performClick();

        assertTrue(TestSessions.runClockUntil(
                () -> dashboard.getSupportFragmentManager().findFragmentByTag("AlertDialog") != null, 10));
        final DialogFragment dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        assertEquals(dashboard.getString(R.string.dialog_title_locked_setpoint),
                ((TextView) dialog.getDialog().findViewById(R.id.dialog_message_text)).getText().toString());
        // Restored before confirming, so the read after the dialog gets the old setpoint and the
        // wheel can return to where it was.
        TestSessions.demoResources().put(SETPOINT, readable);
        dialog.getDialog().findViewById(R.id.dialog_base_button_confirm).performClick();
        assertTrue(TestSessions.runClockUntil(() -> fragment.wheel.getCurrentItem() == before, 30));
        assertEquals("42", shown(dashboard));
    }

    @Test
    public void anActiveFailureShowsTheErrorIconWhichOpensTheErrorListWithIt() throws Exception {
        appliance = TestSessions.applianceInRange();
        // Sets an active failure on the appliance, which the error list is expected to show as E9.
        appliance.live[11] = 0xE9;
        final DashboardController dashboard = dashboard(TestSessions.logInToAppliance());
        final View errorIcon = dashboard.dashboardFragment.errorImage;
        assertEquals(View.VISIBLE, errorIcon.getVisibility());

        errorIcon.performClick();

        // The icon starts the error list right away, without any clock run.
        final Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ErrorListController.class.getName(), next.getComponent().getClassName());
        final ActivityController<ErrorListController> screen = Robolectric.buildActivity(ErrorListController.class, next).setup();
        screens.add(screen);
        final ErrorListController errorList = screen.get();
        assertTrue(TestSessions.runClockUntil(() -> errorList.errorListAdapter != null, 10));
        final ListView rows = errorList.errorListView;
        // The active failure is expected in the second row, at position 1.
        final View activeRow = rows.getAdapter().getView(1, null, rows);
        assertEquals("E9", ((TextView) activeRow.findViewById(R.id.error_list_title)).getText().toString());
        assertEquals(dashboard.getString(R.string.internal_error),
                ((TextView) activeRow.findViewById(R.id.error_list_description)).getText().toString());

        // Clicking the row opens its detail pager, and one second lets the pager create its page.
        rows.performItemClick(activeRow, 1, 1);
        TestSessions.runClock(1);

        assertEquals(View.VISIBLE, errorList.errorDetailLayout.getVisibility());
        // instantiateItem returns the fragment the adapter already holds for the current page, so
        // its views can be read.
        final ErrorDescriptionFragment page = (ErrorDescriptionFragment) ((FragmentStatePagerAdapter)
                errorList.detailPager.getAdapter()).instantiateItem(errorList.detailPager, errorList.detailPager.getCurrentItem());
        assertEquals("E9", page.codeText.getText().toString());
        assertEquals(dashboard.getString(R.string.error_generic_solution), page.solutionText.getText().toString());
    }
}
