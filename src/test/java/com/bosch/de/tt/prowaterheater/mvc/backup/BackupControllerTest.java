/*
 * Exercises BackupController against a connected appliance whose settings map is keyed by numbers,
 * with 0x05 holding the gas type and 0x02 the country variant. One test downloads the settings
 * into the list and the stored backup. It then changes the appliance, uploads from a second screen
 * and waits until the backed-up value is written back. The other test checks which rows can be
 * edited on the US low-NOx variant. Static helpers click the buttons, tap rows by their
 * ParametersType position, find the option dialog by tag and read a row's displayed value.
 */
package com.bosch.de.tt.prowaterheater.mvc.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;
import android.widget.TextView;

import appliance.WaterHeaterStandIn;
import com.bosch.common.models.ApplianceModel;
import com.bosch.common.models.CountryVariant;
import com.bosch.common.models.GasType;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.de.tt.prowaterheater.util.ParametersType;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

import app.dialogs.OptionListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackupControllerTest {

    @Test
    public void downloadStoresTheApplianceSettingsAndUploadWritesTheStoredBackupBack() throws Exception {
        WaterHeaterStandIn appliance = TestSessions.applianceConnected();
        // Setting G31 before the download means the row and the stored backup can only read G31 if
        // both came from the appliance.
        appliance.settings.put(0x05, GasType.G31.getUnit());
        BackupController backup = Robolectric.buildActivity(BackupController.class).setup().get();

        download(backup);

        assertEquals("G31", rowValue(backup, ParametersType.GAS_TYPE));
        assertEquals(GasType.G31, SharedPrefsUtils.lookupBackup(RuntimeEnvironment.getApplication()).getType().getGasType());

        // Switching the appliance to G20 means the later wait can only succeed if the upload
        // writes the backed-up G31 back; a second screen is used so the upload starts from the
        // stored backup.
        appliance.settings.put(0x05, GasType.G20.getUnit());
        BackupController stored = Robolectric.buildActivity(BackupController.class).setup().get();
        stored.uploadButton.performClick();
        TestSessions.runClockUntil(() -> appliance.settings.get(0x05) == GasType.G31.getUnit(), 20);

        assertEquals(GasType.G31.getUnit(), (int) appliance.settings.get(0x05));
    }

    @Test
    public void onTheUsLowNoxVariantTheApplianceModelIsEditedButNeverTheCountryVariant() throws Exception {
        WaterHeaterStandIn appliance = TestSessions.applianceConnected();
        appliance.settings.put(0x02, CountryVariant.FP_LN_USA.getUnit());
        // SystemController is set up and the clock advanced first, so the app has read the
        // appliance's system information, including the variant just set, before the backup screen
        // opens.
        Robolectric.buildActivity(SystemController.class).setup();
        TestSessions.runClock(20);
        BackupController backup = Robolectric.buildActivity(BackupController.class).setup().get();
        download(backup);

        tapRow(backup, ParametersType.COUNTRY_VARIANT);
        // Tapping the country variant row on this variant opens no option dialog.
        assertNull(dialog(backup));

        tapRow(backup, ParametersType.APPLIANCE_MODEL);
        OptionListDialog models = dialog(backup);
        // The OUTDOOR option is found by its label rather than by a fixed position, so a change in
        // option order does not break the test.
        int outdoor = models.options.indexOf(models.options.stream()
                .filter(option -> option.label.equals("OUTDOOR")).findFirst().get());
        models.listView.performItemClick(null, outdoor, outdoor);
        models.confirmButton.performClick();
        // One clock step lets the confirmed choice reach both the list row and the stored backup,
        // which are checked next.
        TestSessions.runClock(1);

        assertEquals("OUTDOOR", rowValue(backup, ParametersType.APPLIANCE_MODEL));
        assertEquals(ApplianceModel.OUTDOOR,
                SharedPrefsUtils.lookupBackup(RuntimeEnvironment.getApplication()).getType().getApplianceModel());
    }

    static void download(BackupController backup) throws InterruptedException {
        // The test waits until the list has an adapter and takes that as the sign that the
        // download finished.
        backup.downloadButton.performClick();
        TestSessions.runClockUntil(() -> backup.listView.getAdapter() != null, 20);
    }

    static void tapRow(BackupController backup, ParametersType row) throws InterruptedException {
        // The row's ParametersType value serves as both position and id, so these values must
        // match the list positions.
        backup.listView.performItemClick(null, row.value, row.value);
        TestSessions.runClock(1);
    }

    static OptionListDialog dialog(BackupController backup) {
        return (OptionListDialog) backup.getSupportFragmentManager().findFragmentByTag("ExclusiveOptionsDialog");
    }

    static String rowValue(BackupController backup, ParametersType row) {
        ListView list = backup.listView;
        // The row view is built fresh from the adapter rather than taken from the laid-out
        // children, so this also works for rows that are not on screen.
        return ((TextView) list.getAdapter().getView(row.value, null, list).findViewById(R.id.backup_adapter_property_value))
                .getText().toString();
    }
}
