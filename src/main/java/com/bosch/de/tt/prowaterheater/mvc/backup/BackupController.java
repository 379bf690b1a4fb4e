/*
 * Shows a stored appliance backup as an editable list, lets the user fetch a fresh backup from the
 * appliance and send the edited one back. onCreate loads any backup saved in shared preferences
 * into a BackupModel. If one exists, refreshBackupList shows it and item taps are handed to
 * BackupItemClickListener; otherwise the empty-state text is shown and upload is disabled.
 * openPropertyEditor offers a choice dialog for one property, writes the chosen value into the
 * model's backup, hands that backup back to the adapter and saves it. The download and upload
 * listeners hold this controller and use its model, facade, list and setLoading.
 */
package com.bosch.de.tt.prowaterheater.mvc.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bosch.common.models.AltitudeConfiguration;
import com.bosch.common.models.ApplianceModel;
import com.bosch.common.models.AppliancePower;
import com.bosch.common.models.ApplianceTuning;
import com.bosch.common.models.BacklightMode;
import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.BypassFunction;
import com.bosch.common.models.GasType;
import com.bosch.common.models.PurgeType;
import com.bosch.common.models.SetpointType;
import com.bosch.common.models.StartupDelay;
import com.bosch.common.models.UnitType;
import com.bosch.common.utils.StringUtils;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.adapter.BackupAdapter;
import com.bosch.de.tt.prowaterheater.util.ParametersType;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import app.dialogs.OptionItem;
import app.dialogs.OptionSelectListener;
import app.dialogs.Constants;
import app.ui.backup.BackupItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackupController extends BaseActivity {

    static final String TAG = "BackupController";
    private static final int DEFAULT_INDEX = 0;

    /**
     * Shared with DownloadClickListener and UploadClickListener, which read and replace its backup
     * through the controller.
     */
    public BackupModel model;

    public RelativeLayout downloadButton;


    public RelativeLayout uploadButton;

    public View headerView;
    public View loadingLayout;
    public BoschTextView loadingText;
    public ListView listView;
    public BoschTextView noDataTextView;
    /**
     * Null until refreshBackupList first runs, and openPropertyEditor relies on it being set.
     */
    public BackupAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);

        headerView = findViewById(R.id.header);
        BoschTextView headerTextView = headerView.findViewById(R.id.header_text);
        headerTextView.setText(R.string.navdrawer_item_backup);
        ImageView iconView = headerView.findViewById(R.id.header_icon);
        iconView.setImageResource(R.drawable.backup);

        model = new BackupModel();

        downloadButton = findViewById(R.id.backup_button_download);
        uploadButton = findViewById(R.id.backup_button_upload);
        listView = findViewById(R.id.backup_listview);

        loadingLayout = findViewById(R.id.activity_backup_loading_layout);
        loadingText = loadingLayout.findViewById(R.id.loading_text);
        noDataTextView = findViewById(R.id.back_no_data_textview);

        // Returns null when no backup has been saved, which selects the empty-state branch below.
        BackupInfo installationS = SharedPrefsUtils.lookupBackup(getBaseContext());
        if (null != installationS) {
            model.setBackup(installationS);
            refreshBackupList();
            // Item clicks are wired only when a backup exists; a later successful download wires
            // them in DownloadClickListener instead.
            listView.setOnItemClickListener(new BackupItemClickListener(this));
        } else {
            uploadButton.setEnabled(false);
            noDataTextView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            uploadButton.setEnabled(false);
        }


        downloadButton.setOnClickListener(new DownloadClickListener(this));

        uploadButton.setOnClickListener(new UploadClickListener(this));
    }


    /**
     * Builds a new adapter from the model's current backup and the country variant of the
     * repository's system info, then hides the loading overlay, enables upload and swaps the
     * empty-state text for the list. It touches views directly, so callers on other threads post
     * it through runOnUiThread, as DownloadClickListener does.
     */
    public final void refreshBackupList() {
        adapter = new BackupAdapter(getBaseContext(), model.getBackup(), RepositoryProWater.getInst().getSystemInfo().getCountryVariant());
        listView.setAdapter(adapter);
        setLoading(false, null);
        uploadButton.setEnabled(true);
        noDataTextView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        uploadButton.setEnabled(true);
    }

    /**
     * Safe to call from any thread because the view changes are posted with runOnUiThread; a null
     * text keeps whatever loading message was shown before.
     */
    public final void setLoading(final boolean loading, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (text != null) {
                    loadingText.setText(text);
                }
                if (loading) {
                    loadingLayout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE, so the overlay keeps its place in the layout.
                    loadingLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public int getSelfNavDrawerItem() {
        return NAVDRAWER_ITEM_BACKUP;
    }

    @Override
    public String getActivityNameForFabricEvent() {
        return "Backup";
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Builds the list of choices for one property, preselects the stored value and, on selection,
     * converts the chosen string back into the property's type and writes it into the matching
     * section of the backup (type, settings or installation).
     */
    public final void openPropertyEditor(final int propertyId) {

        List<String> currentArray = new ArrayList<>();
        ParametersType type = ParametersType.valueOf(propertyId);
        switch (type) {
            // Startup delay is a number rather than an enum, so its choices are the integers from
            // the sequence 0 to 60, turned into strings.
            case STARTUP_DELAY:
                currentArray = new ArrayList<>();
                for (Integer i : StringUtils.makeIntegerSequence(0, 60)) {
                    currentArray.add(String.valueOf(i));
                }
                break;
            default:
                currentArray = adapter.getCurrentEnumType(propertyId);
                // List.remove drops only the first "NONE" entry, so it is no longer offered as a
                // choice.
                currentArray.remove("NONE");
                break;
        }
        // Stays 0 when the stored value matches no option, so the first option is preselected; for
        // options A, B, C and stored value B the loop sets it to 1.
        int current = DEFAULT_INDEX;
        String[] options = new String[currentArray.size()];
        String currentValue = adapter.getPropertyValue(propertyId);
        adapter.getCurrent(propertyId);

        // Find the index of the currently stored value among the options
        int c = DEFAULT_INDEX;
        for (String s : currentArray) {
            options[c] = s;
            if (currentValue.equals(options[c])) {
                current = c;
            }
            c++;
        }


        // optionList and options hold the same strings in the same order, so the index the dialog
        // returns maps straight back to a value.
        final List<String> optionList = currentArray;
        // Title is the change-property text followed by the label the adapter gives for this
        // property.
        String title = getString(R.string.backup_change_property) + adapter.getCurrent(propertyId);
        List<String> optionsList = Arrays.asList(options);
        ArrayList<OptionItem> optionsList2 = Constants.createOptions(current, optionsList);
        Constants.showOptionDialog(BackupController.this, new OptionSelectListener() {
            @Override
            public void onOptionSelected(int j) {
                // j is the position in the shown options, so as is the exact string the user
                // picked.
                String as = optionList.get(j);
                try {
                    switch (ParametersType.valueOf(propertyId)) {
                        case APPLIANCE_MODEL:
                            // getEnumFromString turns the picked name back into the enum constant
                            // for the property's type.
                            model.getBackup().getType().setApplianceModel(BackupAdapter.getEnumFromString(ApplianceModel.class, as));
                            break;
                        case SETPOINT_TYPE:
                            model.getBackup().getType().setSetpointType(BackupAdapter.getEnumFromString(SetpointType.class, as));
                            break;
                        case APPLIANCE_POWER:
                            model.getBackup().getType().setAppliancePower(BackupAdapter.getEnumFromString(AppliancePower.class, as));
                            break;
                        case UNIT_TYPE:
                            model.getBackup().getType().setUnitType(BackupAdapter.getEnumFromString(UnitType.class, as));
                            break;
                        case GAS_TYPE:
                            model.getBackup().getType().setGasType(BackupAdapter.getEnumFromString(GasType.class, as));
                            break;
                        case H1:
                            model.getBackup().getSettings().setH1(BackupAdapter.getEnumFromString(ApplianceTuning.class, as));
                            break;
                        case A1:
                            model.getBackup().getSettings().setA1(BackupAdapter.getEnumFromString(ApplianceTuning.class, as));
                            break;
                        case L1:
                            model.getBackup().getSettings().setL1(BackupAdapter.getEnumFromString(ApplianceTuning.class, as));
                            break;
                        case H2:
                            model.getBackup().getSettings().setH2(BackupAdapter.getEnumFromString(ApplianceTuning.class, as));
                            break;
                        case A2:
                            model.getBackup().getSettings().setA2(BackupAdapter.getEnumFromString(ApplianceTuning.class, as));
                            break;
                        case L2:
                            model.getBackup().getSettings().setL2(BackupAdapter.getEnumFromString(ApplianceTuning.class, as));
                            break;
                        case P0:
                            model.getBackup().getSettings().setP0(BackupAdapter.getEnumFromString(ApplianceTuning.class, as));
                            break;
                        case BACKLIGH_CONTROL:
                            model.getBackup().getInstallation().setBacklightMode(BackupAdapter.getEnumFromString(BacklightMode.class, as));
                            break;
                        case STARTUP_DELAY:
                            // A new StartupDelay with the same 0 and 60 bounds used for the
                            // choices receives the parsed number.
                            StartupDelay newValue = new StartupDelay(0, 60);
                            newValue.setValue(Integer.valueOf(as));
                            model.getBackup().getInstallation().setStartupDelay(newValue);
                            break;
                        case PURGE_TYPE:
                            model.getBackup().getInstallation().setPurgeType(BackupAdapter.getEnumFromString(PurgeType.class, as));
                            break;
                        case BYPASS_ACTIVATION:
                            model.getBackup().getInstallation().setBypassFunction(BackupAdapter.getEnumFromString(BypassFunction.class, as));
                            break;
                        case ALTITUDE_SELECT:
                            model.getBackup().getInstallation().setAltitudeConfiguration(BackupAdapter.getEnumFromString(AltitudeConfiguration.class, as));
                            break;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException iae) {
                }
                // Hands the backup back to the adapter so the list shows the new value.
                adapter.setBackup(model.getBackup());

                // Persist the edited backup in SharedPrefs
                if (null != model.getBackup()) {
                    SharedPrefsUtils.storeBackup(getBaseContext(), model.getBackup());
                }
            }
        }, title, optionsList2, true);
    }
}
