/*
 * Drives the connection screen's help link with an appliance in range. One second lets the display
 * question appear, and cancelling it answers that there is no display. The help screen is then
 * built from the intent the connection screen started, and the test checks that it holds two pages
 * and that the first opens on the seventh help step.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.TestSessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help link asks whether the appliance has a display and opens the pages set for that type. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionHelpControllerTest {

    @Test
    public void applianceWithoutDisplayGetsItsOwnPages() throws Exception {
        TestSessions.applianceInRange();
        final BleConnectionController screen = Robolectric.setupActivity(BleConnectionController.class);
        screen.helpTextLayout.performClick();
        TestSessions.runClock(1);
        final DialogFragment question = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("InfoDialog");
        // The cancel button is the no-display answer, and the help screen is started from it.
        question.getDialog().findViewById(R.id.dialog_base_button_cancel).performClick();

        final Intent next = shadowOf(screen).getNextStartedActivity();
        final ConnectionHelpController help = Robolectric.buildActivity(ConnectionHelpController.class, next).setup().get();
        // One more second lets the pager lay out its first page before its label is read.
        TestSessions.runClock(1);

        assertEquals(2, help.viewPager.getAdapter().getCount());
        assertEquals(screen.getString(R.string.connecting_help_step7), ((TextView) help.viewPager.getChildAt(0)
                .findViewById(R.id.connection_help_top_label)).getText().toString());
    }
}
