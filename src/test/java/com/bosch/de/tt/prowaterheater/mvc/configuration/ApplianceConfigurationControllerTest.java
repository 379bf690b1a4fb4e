/*
 * Tests ApplianceConfigurationController against a connected appliance. The first test turns on
 * the installer role, opens the screen from the dashboard drawer and picks G31 in the gas type
 * dialog. It waits until the appliance's setting 0x05 holds G31, and reopening the dialog must
 * show G31 selected. The second test types into the main valve flow input: "." must send nothing,
 * while "7" must reach group2 entry 0x02 as 7 shifted left by 8. Helpers open dialogs by tag and
 * look options up by label.
 */
package com.bosch.de.tt.prowaterheater.mvc.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import appliance.WaterHeaterStandIn;
import com.bosch.common.models.GasType;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

import app.dialogs.InputValuesDialog;
import app.dialogs.OptionItem;
import app.dialogs.OptionListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplianceConfigurationControllerTest {

    @Test
    public void theInstallersDrawerItemOpensItAndTheGasTypeChangesOnTheAppliance() throws Exception {
        WaterHeaterStandIn appliance = TestSessions.applianceConnected();
        // The role is set before the dashboard is built; if the drawer lacked the configuration
        // item, indexOf would give -1 and the array lookup would throw.
        SharedPrefsUtils.setUserInstallerRole(RuntimeEnvironment.getApplication(), true);
        DashboardController dashboard = Robolectric.buildActivity(DashboardController.class).setup().get();
        dashboard.navDrawerItemViews[dashboard.navDrawerItems.indexOf(BaseActivity.NAVDRAWER_ITEM_APPLIANCE_CONFIGURATION)]
                .performClick();
        Intent next = TestSessions.runClock(10);
        assertEquals(ApplianceConfigurationController.class.getName(), next.getComponent().getClassName());
        ApplianceConfigurationController configuration =
                Robolectric.buildActivity(ApplianceConfigurationController.class, next).setup().get();

        OptionListDialog dialog = openGasType(configuration);
        // The appliance starts this session on G20, so the dialog must preselect it.
        assertTrue(option(dialog, "G20").selected);
        tap(dialog, "G31");
        dialog.confirmButton.performClick();
        TestSessions.runClockUntil(() -> appliance.settings.get(0x05) == GasType.G31.getUnit(), 20);

        assertEquals(GasType.G31.getUnit(), (int) appliance.settings.get(0x05));
        assertTrue(option(openGasType(configuration), "G31").selected);
    }

    @Test
    public void aLoneDecimalPointAsTheMainValveFlowSendsNothing() throws Exception {
        WaterHeaterStandIn appliance = TestSessions.applianceConnected();
        ApplianceConfigurationController configuration =
                Robolectric.buildActivity(ApplianceConfigurationController.class).setup().get();
        ((ViewPager) configuration.findViewById(R.id.conf_viewpager)).setCurrentItem(2);
        TestSessions.runClock(1);

        typeMainValveFlow(configuration, ".");
        // 5 << 8 = 1280 is the value already in group2; finding it unchanged shows that the lone
        // "." sent nothing.
        assertEquals(5 << 8, (int) appliance.group2.get(0x02));
        typeMainValveFlow(configuration, "7");
        // 7 << 8 = 1792, so the typed 7 must arrive multiplied by 256; runClockUntil returns
        // whether that happened within 10 steps.
        assertTrue(TestSessions.runClockUntil(() -> appliance.group2.get(0x02) == 7 << 8, 10));
    }

    static void typeMainValveFlow(FragmentActivity configuration, String flow) throws InterruptedException {
        configuration.findViewById(R.id.settings_main_valve_layout).performClick();
        // The input dialog appears asynchronously after the click, so the test waits for its tag
        // before using it.
        TestSessions.runClockUntil(() -> configuration.getSupportFragmentManager().findFragmentByTag("InputDialog") != null, 10);
        InputValuesDialog dialog = (InputValuesDialog) configuration.getSupportFragmentManager().findFragmentByTag("InputDialog");
        dialog.inputField.setText(flow);
        dialog.confirmButton.performClick();
        TestSessions.runClock(1);
    }

    static OptionListDialog openGasType(FragmentActivity configuration) throws InterruptedException {
        configuration.findViewById(R.id.gas_type).performClick();
        TestSessions.runClockUntil(() -> dialog(configuration) != null, 20);
        return dialog(configuration);
    }

    static OptionListDialog dialog(FragmentActivity activity) {
        return (OptionListDialog) activity.getSupportFragmentManager().findFragmentByTag("ExclusiveOptionsDialog");
    }

    /**
     * A missing label throws AssertionError instead of returning null, so the test fails with the
     * option's name.
     */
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
        // Unlike the row taps in the other tests, this passes a row view built by the adapter
        // together with the position.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }
}
