/*
 * Checks the last operations screen. For an appliance in range it lists each bath's water and
 * energy, and once the user confirms prices in the dialog the screen opens, each bath's cost. When
 * the history fails to load, it shows an error and allows a new request on resume. Each test loads
 * a session through the system screen before opening this screen. The teardown pauses the screen
 * and takes the appliance out of range if one was used.
 */
package com.bosch.de.tt.prowaterheater.mvc.lastoperations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import appliance.WaterHeaterStandIn;
import app.dialogs.InputValuesDialog;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LastOperationsControllerTest {

    private WaterHeaterStandIn appliance;
    private ActivityController<LastOperationsController> screen;

    @Before
    public void setUp() {
        // The country the user picked on first start
        RepositoryProWater.getInst().getSystemUnits().setLocation("es");
    }

    @After
    public void tearDown() {
        screen.pause();
        // The failed-load test runs on the demo session and leaves this null.
        if (appliance != null) {
            appliance.leaveRange();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBathsWithTheCostsOfThePricesTheUserConfirms() throws Exception {
        appliance = TestSessions.applianceInRange();
        Robolectric.buildActivity(SystemController.class, TestSessions.logInToAppliance()).setup();
        TestSessions.runClock(30);
        screen = Robolectric.buildActivity(LastOperationsController.class).setup();
        final LastOperationsController lastOperations = screen.get();
        // Waits up to 15 steps for the prices dialog, which the screen opens itself, and reads the
        // rows only after it appears.
        assertTrue(TestSessions.runClockUntil(
                () -> lastOperations.getSupportFragmentManager().findFragmentByTag("InputDialog") != null, 15));
        final ListView rows = lastOperations.operationsList;
        // Row 0 holds the water of each bath in litres: 40, 95 and 0.
        final View water = rows.getAdapter().getView(0, null, rows);
        assertEquals("40.00", text(water, R.id.bar_bath_one_text));
        assertEquals("95.00", text(water, R.id.bar_bath_two_text));
        assertEquals("0.00", text(water, R.id.bar_bath_three_text));
        // Row 1 holds energy, where the second bath reads 2.84 kWh; row 2's second bath reads 12.
        assertEquals("2.84", text(rows.getAdapter().getView(1, null, rows), R.id.bar_bath_two_text));
        assertEquals("12", text(rows.getAdapter().getView(2, null, rows), R.id.bar_bath_two_text));

        final InputValuesDialog prices = (InputValuesDialog) lastOperations.getSupportFragmentManager().findFragmentByTag("InputDialog");
        // The first field takes the water price per cubic metre and the second the energy price
        // per kWh.
        prices.inputFields.get(0).setText("10");
        prices.inputFields.get(1).setText("1");
        prices.getDialog().findViewById(R.id.dialog_base_button_confirm).performClick();
        // One step of the clock lets the confirmed prices reach the list before the cost row is
        // built.
        TestSessions.runClock(1);

        // Row 3 holds the costs: the first bath is 0.040 m³ × 10 = 0.40 plus 1.13 × 1 = 1.13, so
        // 1.53 in all; the second is 0.095 × 10 = 0.95 plus 2.84 = 3.79.
        final View cost = rows.getAdapter().getView(3, null, rows);
        // 40 L at 10 per m3 and 1.13 kWh at 1 per kWh; 95 L and 2.84 kWh
        assertEquals("\u20ac 1.53", text(cost, R.id.value_unit));
        assertEquals("3.79", text(cost, R.id.bar_bath_two_text));
        // The third bath, with 0 L of water, costs 0.00.
        assertEquals("0.00", text(cost, R.id.bar_bath_three_text));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        TestSessions.demo();
        // Removing the history resource from the demo session makes its request fail.
        TestSessions.demoResources().remove("/dhwCircuits/dhw1/historicaldata");
        Robolectric.buildActivity(SystemController.class, new Intent()).setup();
        TestSessions.runClock(30);
        screen = Robolectric.buildActivity(LastOperationsController.class).setup();
        final LastOperationsController lastOperations = screen.get();

        // The empty layout must turn visible within 10 steps once the load has failed.
        assertTrue(TestSessions.runClockUntil(() -> lastOperations.emptyLayout.getVisibility() == View.VISIBLE, 10));
        assertEquals(lastOperations.getString(R.string.last_operations_loading_error), lastOperations.emptyText.getText().toString());
        // After a failure the screen still lets a new request be made when it resumes.
        assertTrue(lastOperations.canMakeRequestOnResume());
    }
}
