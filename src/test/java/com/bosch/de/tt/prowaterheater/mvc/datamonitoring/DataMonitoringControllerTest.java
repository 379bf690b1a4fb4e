/*
 * Checks that the data monitoring screen shows an appliance's values on its gauges, page by page,
 * and that installers get more pages than end users. Each test sets up a session through the test
 * helpers and opens the system screen so the session is loaded. It then opens the monitoring
 * screen and waits until the screen's model holds a first poll. page() moves the pager and returns
 * the fragment now active on it. The country is set before each test, and after it the screen is
 * paused and any appliance brought into range is taken out again.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import appliance.WaterHeaterStandIn;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.de.tt.prowaterheater.mvc.adapter.CommonViewPagerAdapter;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DataMonitoringControllerTest {

    /**
     * Stays null in the installer test, which runs on the demo session, so the teardown only takes
     * an appliance out of range when a test brought one in.
     */
    private WaterHeaterStandIn appliance;
    private ActivityController<DataMonitoringController> screen;

    @Before
    public void setUp() {
        // The country the user picked on first start
        RepositoryProWater.getInst().getSystemUnits().setLocation("es");
    }

    @After
    public void tearDown() {
        // Relies on every test having opened the screen through open(), which is what sets this
        // field.
        screen.pause();
        if (appliance != null) {
            appliance.leaveRange();
        }
    }

    /** Opens the screen after the system screen has loaded the session, and waits for a first poll. */
    private DataMonitoringController open(Intent systemScreen) throws Exception {
        Robolectric.buildActivity(SystemController.class, systemScreen).setup();
        // The clock has to run here, between the two screens, so that the system screen loads the
        // session before the monitoring screen is built.
        TestSessions.runClock(30);
        screen = Robolectric.buildActivity(DataMonitoringController.class).setup();
        final DataMonitoringController monitoring = screen.get();
        // Fails the test if no hours arrive within 15 steps of the clock; a non-null value marks
        // the first completed poll.
        assertTrue(TestSessions.runClockUntil(() -> monitoring.model.getHours() != null, 15));
        // One more step lets work posted after the poll reach the gauges before the test reads
        // them.
        TestSessions.runClock(1);
        return monitoring;
    }

    private static DataMonitoringCommonFragment page(DataMonitoringController monitoring, int page) throws Exception {
        monitoring.viewPager.setCurrentItem(page);
        // Lets the pager create and attach the fragment of the new page before the adapter is
        // asked for it.
        TestSessions.runClock(1);
        return (DataMonitoringCommonFragment) ((CommonViewPagerAdapter) monitoring.viewPager.getAdapter())
                .getActiveFragment(monitoring.viewPager, page);
    }

    @Test
    public void showsTheBroadcastsValuesOnItsPages() throws Exception {
        appliance = TestSessions.applianceInRange();
        final DataMonitoringController monitoring = open(TestSessions.logInToAppliance());
        // An end user sees 2 pages; the installer test below expects 4 for the same screen.
        assertEquals(2, monitoring.viewPager.getAdapter().getCount());
        final DataMonitoringCommonFragment first = page(monitoring, 0);
        assertEquals(15.2f, first.topLeftGauge.setpoint, 0.001f);
        assertEquals(44.8f, first.topRightGauge.setpoint, 0.001f);
        assertEquals(5.7f, first.bottomLeftGauge.setpoint, 0.001f);
        assertEquals(60f, first.bottomRightGauge.setpoint, 0.001f);
        final DataMonitoringCommonFragment second = page(monitoring, 1);
        assertEquals(1520f, second.topLeftGauge.setpoint, 0.001f);
        assertEquals(90f, second.topRightGauge.setpoint, 0.001f);

        // Changes one live value of the appliance; the next poll must carry it to the first page,
        // where the top-left gauge goes from 15.2 to 21.2.
        appliance.live[1] = 21;
        // Shows page 0 again before waiting, since the check below reads the first page's gauge.
        page(monitoring, 0);

        assertTrue(TestSessions.runClockUntil(() -> Math.abs(first.topLeftGauge.setpoint - 21.2f) < 0.001f, 15));
    }

    @Test
    public void installersGetTheInstallerPages() throws Exception {
        SharedPrefsUtils.setUserInstallerRole(RuntimeEnvironment.getApplication(), true);
        TestSessions.demo();
        // The demo session needs no login, so an empty intent opens the system screen.
        final DataMonitoringController monitoring = open(new Intent());

        assertEquals(4, monitoring.viewPager.getAdapter().getCount());
        // Page 2 exists only for installers; on the demo session its top-left gauge reads 3300 and
        // its bottom-left gauge 45.
        final DataMonitoringCommonFragment fan = page(monitoring, 2);
        assertEquals(3300f, fan.topLeftGauge.setpoint, 0.001f);
        assertEquals(45f, fan.bottomLeftGauge.setpoint, 0.001f);
    }
}
