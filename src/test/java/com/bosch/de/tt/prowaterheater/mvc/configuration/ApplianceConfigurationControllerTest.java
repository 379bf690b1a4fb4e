package com.bosch.de.tt.prowaterheater.mvc.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import appliance.WaterHeaterStandIn;
import com.bosch.common.models.GasType;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.TestSessions;

import app.dialogs.OptionItem;
import app.dialogs.OptionListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplianceConfigurationControllerTest {

    @Test
    public void theGasTypeChangesOnTheAppliance() throws Exception {
        WaterHeaterStandIn appliance = TestSessions.applianceConnected();
        // Nothing in the app opens this screen (its drawer id is Info's): the test starts it.
        ApplianceConfigurationController configuration =
                Robolectric.buildActivity(ApplianceConfigurationController.class).setup().get();

        OptionListDialog dialog = openGasType(configuration);
        assertTrue(option(dialog, "G20").selected);
        tap(dialog, "G31");
        dialog.confirmButton.performClick();
        TestSessions.runClockUntil(() -> appliance.settings.get(0x05) == GasType.G31.getUnit(), 20);

        assertEquals(GasType.G31.getUnit(), (int) appliance.settings.get(0x05));
        assertTrue(option(openGasType(configuration), "G31").selected);
    }

    static OptionListDialog openGasType(FragmentActivity configuration) throws InterruptedException {
        configuration.findViewById(R.id.gas_type).performClick();
        TestSessions.runClockUntil(() -> dialog(configuration) != null, 20);
        return dialog(configuration);
    }

    static OptionListDialog dialog(FragmentActivity activity) {
        return (OptionListDialog) activity.getSupportFragmentManager().findFragmentByTag("ExclusiveOptionsDialog");
    }

    static OptionItem option(OptionListDialog dialog, String label) {
        for (OptionItem item : dialog.options) {
            if (item.label.equals(label)) {
                return item;
            }
        }
        throw new AssertionError("no option " + label);
    }

    static void tap(OptionListDialog dialog, String label) {
        ListView list = dialog.listView;
        int row = dialog.options.indexOf(option(dialog, label));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }
}
