/*
 * Opens ConfigurationController from the settings screen's configuration row and changes two
 * appliance settings through their dialogs. The temperature unit is chosen in an AlertDialog list
 * and the broadcast interval on a NumberPicker. After each choice the test waits for the on-screen
 * label to update, then checks the value the appliance received. Pressing back must finish only
 * the configuration screen.
 */
package com.bosch.de.tt.prowaterheater.mvc.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import appliance.WaterHeaterStandIn;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.settings.SettingsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationControllerTest {

    @Test
    public void theSettingsRowOpensItAndItsUnitAndIntervalChangeOnTheAppliance() throws Exception {
        WaterHeaterStandIn appliance = TestSessions.applianceConnected();
        RepositoryProWater.getInst().getSystemUnits().setLocation("es"); // the country the user picked
        SettingsController settings = Robolectric.buildActivity(SettingsController.class).setup().get();
        settings.findViewById(R.id.settings_configuration_layout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ConfigurationController.class.getName(), next.getComponent().getClassName());
        ConfigurationController configuration = Robolectric.buildActivity(ConfigurationController.class, next).setup().get();
        // With the country set to "es", the unit row starts on ºC.
        assertEquals("ºC", configuration.temperatureUnitsValue.getText().toString());

        configuration.temperatureUnitsLayout.performClick();
        AlertDialog units = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Position 1 of the unit list is ºF, which the appliance stores as 1 under 0x04.
        units.getListView().performItemClick(null, 1, 1);
        units.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSessions.runClockUntil(() -> "ºF".equals(configuration.temperatureUnitsValue.getText().toString()), 20);
        assertEquals(1, (int) appliance.settings.get(0x04));
        assertEquals("ºF", configuration.temperatureUnitsValue.getText().toString());

        configuration.broadcastFrequencyLayout.performClick();
        Dialog interval = ShadowDialog.getLatestDialog();
        ((NumberPicker) interval.findViewById(R.id.numberPicker1)).setValue(10);
        interval.findViewById(R.id.button1).performClick();
        TestSessions.runClockUntil(() -> "10 sec".equals(configuration.broadcastFrequencyValue.getText().toString()), 20);
        assertEquals(10, appliance.broadcastSeconds);
        assertEquals("10 sec", configuration.broadcastFrequencyValue.getText().toString());

        // Back finishes only the configuration screen and leaves the settings screen beneath it
        // open.
        configuration.onBackPressed();
        assertTrue(configuration.isFinishing());
        assertFalse(settings.isFinishing());
    }
}
