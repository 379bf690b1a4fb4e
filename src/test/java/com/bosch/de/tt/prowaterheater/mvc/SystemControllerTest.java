/*
 * Drives SystemController over a session whose response cache holds only an empty JSON object, so
 * reading the system information fails. The test checks that the failure raises an alert dialog
 * and that no other screen starts. It then checks that confirming the alert leads to
 * ConnectionController.
 */
package com.bosch.de.tt.prowaterheater.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentManager;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;
import com.bosch.tt.comprovider.message.MessageExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import app.dialogs.BaseDialog;
import cache.JsonResponseCache;

@RunWith(RobolectricTestRunner.class)
public class SystemControllerTest {

    @Test
    public void aFailedReadOffersOnlyTheWayBackToTheConnectionScreen() throws Exception {
        // The empty cache set next replaces the provider that the demo session set up, so the
        // screen runs against no data.
        TestSessions.startApp("it");
        TestSessions.demo();
        // A dump that holds none of the system information answers every read "Not Found".
        RepositoryProWater.getInst().setProviderWithMessageExecutor(
                new JsonResponseCache(new ByteArrayInputStream("{}".getBytes())), new MessageExecutor());
        final FragmentManager screen =
                Robolectric.buildActivity(SystemController.class).setup().get().getSupportFragmentManager();
        // The read is asynchronous, so the test advances the clock until the alert fragment is
        // attached, with a limit of 10; checking right after setup would find nothing.
        TestSessions.runClockUntil(() -> screen.findFragmentByTag("AlertDialog") != null, 10);
        // No screen may start before the user answers the alert.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((BaseDialog) screen.findFragmentByTag("AlertDialog")).confirmButton.performClick();
        // Only after the confirm click does a screen start; runClock(3) returns its Intent, which
        // must name ConnectionController.
        assertEquals(ConnectionController.class.getName(), TestSessions.runClock(3).getComponent().getClassName());
    }
}
