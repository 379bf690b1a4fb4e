/*
 * Shows the start screen where the user picks a connection type, and may forward at once to the
 * last one used. onCreate reads the manual-change flag from the intent extras and puts the app
 * name into the welcome texts. Depending on the system units' location, it shows only the Wi-Fi
 * button (Canada, USA) or only the BLE button. Then exactly one of three checks acts, in order: a
 * failed integrity check jumps to safe mode and clears the stack; a screen reader without accepted
 * accessibility shows a dialog; otherwise, unless the change was manual, checkPreviousConnection
 * forwards to the stored type. The menu offers only the installer item, and setInstallerMode
 * writes the chosen role to preferences and to installerMode.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.fragment.CustomDialogFragment;
import com.bosch.de.tt.prowaterheater.mvc.splashscreen.SafeModeController;
import com.bosch.de.tt.prowaterheater.util.IntegrityUtils;
import com.bosch.de.tt.prowaterheater.util.LoginUtils;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;
import com.bosch.de.tt.prowaterheater.util.StoreUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import app.dialogs.Constants;
import app.connection.GoToBleConnectionClickListener;
import app.connection.GoToWifiConnectionClickListener;
import app.connection.InstallerModeListener;
import app.dialogs.OptionItem;

import java.util.ArrayList;
import java.util.List;

public class ConnectionController extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public View headerView;
    public BoschTextView headerTextView;
    public ImageView headerIconView;
    public View rootView;
    public RelativeLayout bleButton;
    public RelativeLayout wifiButton;
    public RelativeLayout demoButton;

    /**
     * Filled in onCreate with the asset names that LoginUtils.readCompleteDumpAssetsNames finds.
     */
    public List<String> demoGateways;

    /**
     * Read from storage in onCreate. Only "wifi_connection" and "ble_connection" make
     * checkPreviousConnection forward, and an empty value means no forward is tried.
     */
    public String lastConnectionType;
    /**
     * True only when the intent carries the manual-change extra set to true. It stops the
     * automatic forward to the last connection type.
     */
    public boolean manualChange = false;
    public boolean accessibilityChecked;

    @Override
    public int getSelfNavDrawerItem() {
        return 0;
    }

    @Override
    public boolean isScreenshotDisabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_connection);

        Bundle extras = getIntent().getExtras();

        // The key is checked first, and getBoolean falls back to false when the value is missing.
        if ((extras != null) && (extras.containsKey(("bundle_key_manual_connection_change")))) {
            manualChange = extras.getBoolean("bundle_key_manual_connection_change", false);
        }

        // Header
        headerView = findViewById(R.id.header);
        headerIconView = headerView.findViewById(R.id.header_icon);
        headerTextView = headerView.findViewById(R.id.header_text);

        // Title
        BoschTextView labelChooseConnectionTitle = findViewById(R.id.label_choose_connection_type);
        // Replaces the literal "${applicationName}" placeholder in the welcome title with the
        // app_name string. The description below is filled the same way.
        String messageWithApplicationName = getString(R.string.welcome_title).toString().replace("${applicationName}", getString(R.string.app_name));
        labelChooseConnectionTitle.setText(messageWithApplicationName);

        // Welcome description
        TextView labelChooseConnectionType = findViewById(R.id.label_text_choose_connection_type);
        String messageWithApplicationName00 = getString(R.string.welcome_description).toString().replace("${applicationName}", getString(R.string.app_name));
        labelChooseConnectionType.setText(messageWithApplicationName00);

        // Welcome demo button
        BoschTextView demoLinkTextView = findViewById(R.id.welcome_demo);
        demoLinkTextView.setPaintFlags(demoLinkTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        rootView = findViewById(R.id.connection_wifi_ble_choice_layout);
        wifiButton = rootView.findViewById(R.id.ly_appliance_button_connect_wifi);
        bleButton = rootView.findViewById(R.id.ly_appliance_button_connect_ble);
        demoButton = findViewById(R.id.login_button_demo);

        headerIconView.setImageResource(R.drawable.login);
        headerTextView.setText(R.string.navdrawer_item_connection);

        bleButton.setOnClickListener(new GoToBleConnectionClickListener(this));
        wifiButton.setOnClickListener(new GoToWifiConnectionClickListener(this));
        demoButton.setOnClickListener(new DemoLoginClickListener(this));

        // The casts require both buttons to sit directly in a LinearLayout.
        LinearLayout.LayoutParams bleParam = (LinearLayout.LayoutParams) bleButton.getLayoutParams();
        LinearLayout.LayoutParams wifiParam = (LinearLayout.LayoutParams) wifiButton.getLayoutParams();

        // The location stored in the system units is mapped to a CountrySymbol, and this alone
        // decides which one button stays visible.
        switch (CountrySymbol.fromSymbol(RepositoryProWater.getInst().getSystemUnits().getLocation())) {
            case CANADA:
            case USA: {
                bleButton.setVisibility(View.GONE);
                // The right margin is set to the left one so the Wi-Fi button is evenly inset. For
                // example, left 16 and right 4 becomes 16 on both sides.
                wifiParam.setMargins(wifiParam.leftMargin, wifiParam.topMargin, wifiParam.leftMargin, wifiParam.bottomMargin);
                wifiButton.setLayoutParams(wifiParam);
                break;
            }
            default: {
                wifiButton.setVisibility(View.GONE);
                // Mirrors the Wi-Fi case: the left margin takes the right margin's value so the
                // BLE button is evenly inset.
                bleParam.setMargins(bleParam.rightMargin, bleParam.topMargin, bleParam.rightMargin, bleParam.bottomMargin);
                bleButton.setLayoutParams(bleParam);
            }
        }

        demoGateways = LoginUtils.readCompleteDumpAssetsNames(this);
        StoreUtils.checkStoreUpdates(this);

        lastConnectionType = storageManager.getLastConnectionType();

        // The else-if chain runs at most one branch. Integrity failure wins, and the accessibility
        // dialog also keeps the automatic forward from happening.
        if (!IntegrityUtils.isAppIntegrityValid(getApplicationContext())) {
            goToActivityAndClearStack(SafeModeController.class);
        } else if (!storageManager.isAccessibilityAccepted() && IntegrityUtils.isAccessibilityScreenReaderEnabled(getApplicationContext())) {
            CustomDialogFragment.Builder dialogBuilder = new CustomDialogFragment.Builder(
                    getString(R.string.info),
                    getString(R.string.accessibility_settings),
                    getString(R.string.dialog_confirmation_confirm));

            dialogBuilder.setCustomView(new AccessibilityDialogView(this));
            dialogBuilder.build().show(getSupportFragmentManager(), "CustomDialogFragment");
        } else if (!manualChange && !lastConnectionType.isEmpty()) {
            checkPreviousConnection();
        }
    }

    public void checkPreviousConnection() {

        Bundle bundle = new Bundle();
        // The bundle sent on carries the same key this screen reads, set to true.
        bundle.putBoolean("bundle_key_manual_connection_change", true);

        // Any other stored value does nothing, and the user stays on this screen to choose.
        switch (lastConnectionType) {
            case "wifi_connection":
                goToIntent(WifiConnectionController.class, bundle);
                return;
            case "ble_connection":
                goToIntent(BleConnectionController.class, bundle);
                return;
            default:
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles the item first. Its result is ignored, and this method reports
        // every item as handled.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_installer) {

            boolean isInstallerMode = SharedPrefsUtils.isUserInstallerRole(this);

            // Two options, end user and installer, with the current role preselected.
            ArrayList<OptionItem> choices = new ArrayList<>();
            choices.add(new OptionItem(getString(R.string.enduser), !isInstallerMode));
            choices.add(new OptionItem(getString(R.string.installer), isInstallerMode));


            String msg = getString(R.string.user_mode);

            Constants.showOptionDialog(this, new InstallerModeListener(this), msg, choices, true);
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bar, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The comfort test group and the appliance actions are removed from this screen's menu each
        // time it is prepared: only the installer item is offered here.
        menu.removeGroup(R.id.comfort_test_menu);
        menu.removeItem(R.id.action_recirculation);
        menu.removeItem(R.id.action_report);
        return super.onPrepareOptionsMenu(menu);
    }

    public void setInstallerMode(boolean isInstaller) {
        SharedPrefsUtils.setUserInstallerRole(getApplicationContext(), isInstaller);
        // The role is kept both in shared preferences and in the inherited installerMode field.
        installerMode = isInstaller;
    }
}
