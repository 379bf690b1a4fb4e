/*
 * Walks BleConnectionController through scanning, logging in with the appliance code, a wrong
 * code, automatic reconnection to the last device and the Bluetooth enable request. runClock
 * advances time and returns the next started Intent, or null, which the tests check by class name.
 * Each test then builds the next screen itself, chaining connection, SystemController and
 * dashboard by hand. loginScreenOf is the shared first half: it checks that the listed row shows
 * the appliance's name, taps it and waits for the login view.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import appliance.WaterHeaterStandIn;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.data.manager.SharedPreferencesManager;
import com.bosch.de.tt.prowaterheater.mvc.Base;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Bluetooth connection screen against the appliance stand-in: enable, scan, connect, log in. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectionControllerTest {

    @Test
    public void typedCodeOpensTheDashboardAndAfterLinkLossTheStoredCodeLogsInAgain() throws Exception {
        final WaterHeaterStandIn appliance = TestSessions.applianceInRange();
        final BleConnectionController screen = loginScreenOf(appliance);

        screen.passwordInput.setText(TestSessions.APPLIANCE_CODE);
        screen.loginButtonLayout.performClick();
        // A correct code starts SystemController within five clock steps.
        Intent next = TestSessions.runClock(5);
        assertEquals(SystemController.class.getName(), next.getComponent().getClassName());

        // SystemController is built from the Intent it was started with and then forwards to the
        // dashboard.
        Robolectric.buildActivity(SystemController.class, next).setup();
        next = TestSessions.runClock(10);
        assertEquals(DashboardController.class.getName(), next.getComponent().getClassName());
        final DashboardController dashboard = Robolectric.buildActivity(DashboardController.class, next).setup().get();
        TestSessions.runClock(3);
        // The overlay must show "45" after three clock steps, which shows that the dashboard reads
        // values over the link.
        assertEquals("45", ((TextView) dashboard.findViewById(R.id.temperature_overlay)).getText().toString());

        // A disconnection reported for the appliance's address on the shadowed GATT connection
        // must bring the connection screen back within two steps.
        shadowOf(Base.getBLEConnection().gatt).notifyDisconnection(appliance.address);
        next = TestSessions.runClock(2);
        assertEquals(BleConnectionController.class.getName(), next.getComponent().getClassName());

        // The appliance knows the phone now, and the stored code logs it in without asking
        final BleConnectionController list = Robolectric.buildActivity(BleConnectionController.class, next).setup().get();
        TestSessions.runClock(1);
        // Tapping the only listed device needs no typed code this time; 20 steps cover the
        // reconnect and login.
        shadowOf(list.deviceListView).performItemClick(0);
        next = TestSessions.runClock(20);
        assertEquals(SystemController.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsTheAlertThenTheListAgain() throws Exception {
        final BleConnectionController screen = loginScreenOf(TestSessions.applianceInRange());

        screen.passwordInput.setText("000000");
        screen.loginButtonLayout.performClick();
        // A wrong code starts no screen, so runClock returns null after four steps.
        assertNull(TestSessions.runClock(4));
        final DialogFragment alert = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        assertEquals(screen.getString(R.string.message_wrong_password),
                ((TextView) alert.getDialog().findViewById(R.id.dialog_message_text)).getText().toString());

        // Confirming the alert must return to the device list, with the appliance still listed
        // exactly once.
        alert.getDialog().findViewById(R.id.dialog_base_button_confirm).performClick();
        TestSessions.runClock(1);
        assertEquals(View.VISIBLE, screen.applianceListView.getVisibility());
        assertEquals(1, screen.deviceListView.getCount());
    }

    @Test
    public void firstListOfTheRunConnectsToTheLastDeviceByItself() throws Exception {
        final WaterHeaterStandIn appliance = TestSessions.applianceInRange();
        // With the appliance's address stored as the last device and the first-connection flag
        // set, the screen connects without a tap, so the login view appears after six steps with
        // nothing clicked.
        SharedPreferencesManager.getInst(RuntimeEnvironment.getApplication()).storeLastDevice(appliance.address);
        Base.setIsFirstConnection(true);
        final BleConnectionController screen = Robolectric.setupActivity(BleConnectionController.class);
        TestSessions.runClock(6);
        assertEquals(View.VISIBLE, screen.loginView.getVisibility());
    }

    @Test
    public void bluetoothOffShowsTheEnableStepAndTheListOnceItIsOn() throws Exception {
        TestSessions.applianceInRange();
        final BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        // The adapter is disabled before setup, so the screen shows its enable step instead of
        // scanning.
        shadowOf(adapter).setEnabled(false);
        final BleConnectionController screen = Robolectric.setupActivity(BleConnectionController.class);
        assertEquals(View.VISIBLE, screen.btCheckView.getVisibility());

        screen.connectButtonLayout.performClick();
        // The button only asks the system to enable Bluetooth through ACTION_REQUEST_ENABLE; the
        // adapter stays off until the test turns it on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(screen).getNextStartedActivity().getAction());

        // What the system does once the user agrees
        shadowOf(adapter).setEnabled(true);
        // Enabling the shadow adapter and sending the STATE_ON broadcast together mimic the
        // system's answer, after which the screen scans and lists the appliance.
        screen.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        TestSessions.runClock(1);
        assertEquals(View.VISIBLE, screen.applianceListView.getVisibility());
        assertEquals(1, screen.deviceListView.getCount());
    }

    /** Scans, taps the listed stand-in and waits for the login screen it asks for. */
    private static BleConnectionController loginScreenOf(final WaterHeaterStandIn appliance) throws Exception {
        final BleConnectionController screen = Robolectric.setupActivity(BleConnectionController.class);
        TestSessions.runClock(1);
        // Row 0 is built through the adapter to read its title, which must be the appliance's
        // name.
        assertEquals(appliance.name, ((TextView) screen.deviceListView.getAdapter()
                .getView(0, null, screen.deviceListView).findViewById(R.id.device_list_adapter_title)).getText().toString());

        shadowOf(screen.deviceListView).performItemClick(0);
        TestSessions.runClock(5);
        assertEquals(View.VISIBLE, screen.loginView.getVisibility());
        return screen;
    }

}
