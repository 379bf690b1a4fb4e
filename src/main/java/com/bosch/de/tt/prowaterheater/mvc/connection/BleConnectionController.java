/*
 * Runs the Bluetooth side of connecting to an appliance across three screens: a Bluetooth check, a
 * list of scanned devices and a code login. onCreate binds the views and listeners and then calls
 * handleScreenEntry. If Bluetooth is on, it moves straight to the list, whose entry checks
 * permissions and starts a scan; if Bluetooth is off, a receiver waits for STATE_ON. connect
 * starts the connection worker, posts a ConnectTask and picks the stored code for the device into
 * pendingPassword. onConnected first sends the phone's adapter MAC, then either sends that code or
 * shows the login screen. A rejected code is remembered per address, and it sets passwordRejected
 * so that onDisconnected defers to pendingReturnToList.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bosch.common.listeners.LoginListener;
import com.bosch.common.listeners.SetListener;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.Base;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.de.tt.prowaterheater.mvc.adapter.DeviceScanAdapter;
import com.bosch.de.tt.prowaterheater.util.BluetoothUtils;
import com.bosch.de.tt.prowaterheater.util.LayoutUtil;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import app.dialogs.Constants;
import devices.BleDevice;
import scanning.DeviceScanListener;
import app.ble.BleSerialConnection;
import app.ble.ConnectTask;
import app.ble.StartScanTask;
import app.connection.BluetoothCheckTimer;
import app.connection.BluetoothEnableClickListener;
import app.connection.BleScanClickListener;
import app.connection.HmiDialogClickListener;
import app.connection.ManualBleConnectionClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Semaphore;

public class BleConnectionController extends BaseActivity {
    public View btCheckView;
    public View applianceListView;
    public View loginView;
    /**
     * Backs deviceAdapter. startScan clears it in place, so the adapter keeps the same list and
     * only needs notifyDataSetChanged.
     */
    public ArrayList<BleDevice> scanResults;

    /**
     * Starts as "" in onCreate, and connect sets it to the chosen device's address. It is the key
     * for the stored code, for rejectedAddresses and for storeLastDevice.
     */
    public String selectedAddress;

    public ImageView headerIconView;
    public BoschTextView headerTextView;
    public EditText passwordInput;
    public RelativeLayout loadingLayout;
    public RelativeLayout loadingOverlay;
    public RelativeLayout connectButtonLayout;
    public RelativeLayout searchButtonLayout;
    public RelativeLayout loginButtonLayout;
    public RelativeLayout helpTextLayout;
    public BoschTextView wifiInsteadTextView;
    public LinearLayout wifiButtonLayout;
    public BoschTextView deviceNameView;

    public ListView deviceListView;
    /**
     * Only one timer runs at a time: startScan cancels the previous one before starting a new
     * BluetoothCheckTimer.
     */
    public CountDownTimer scanTimer;
    /**
     * Filled from storage only the first time the list screen is shown in the app's run
     * (Base.isFirstConnection).
     */
    public String lastDeviceName;
    public DeviceScanAdapter deviceAdapter;
    /**
     * Registered by handleScreenEntry while Bluetooth is off. It unregisters itself on STATE_ON,
     * and onDestroy removes it otherwise.
     */
    public final BluetoothStateReceiver stateReceiver = new BluetoothStateReceiver();

    public BleDevice selectedDevice;

    /**
     * Set by onDisconnected instead of the base handling when the link drops after the stored code
     * was rejected.
     */
    public boolean pendingReturnToList;
    /**
     * Set when sendLoginPass reports an error, so that the disconnect that follows is not passed
     * to the base onDisconnected.
     */
    public boolean passwordRejected;
    /**
     * Addresses whose stored code was rejected while this activity lived. connect sends no
     * stored code to these again, so the user is asked to type one.
     */
    public final HashSet<String> rejectedAddresses = new HashSet<>();
    /**
     * Static and used once. connect fills it and onConnected consumes it. An empty array
     * means there is no usable stored code, and the login screen is shown instead.
     */
    public static char[] pendingPassword;

    /**
     * Request codes for requestPermissions and startActivityForResult. The permission codes select
     * the branch in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_LOCATION = 2;
    private static final int PERMISSION_REQUEST_BLUETOOTH = 3;
    private static final int PERMISSION_REQUEST_BLUETOOTH_NEW = 4;
    private static final int REQUEST_ENABLE_BT = 5;

    /**
     * Starts on the check screen, so the handleScreenEntry call in onCreate first tests whether
     * Bluetooth is on.
     */
    public ScreenType currentScreen = ScreenType.BLUETOOTH_CONNECTION;

    public enum ScreenType {
        BLUETOOTH_CONNECTION,
        BLUETOOTH_APPLIANCE_LIST,
        BLUETOOTH_APPLIANCE_LOGIN,
    }

    @Override
    public boolean isScreenshotDisabled() {
        return true;
    }

    @Override
    public int getSelfNavDrawerItem() {
        return 0;
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_connection_ble);

        // Header
        View header = findViewById(R.id.header);
        headerIconView = header.findViewById(R.id.header_icon);
        headerTextView = header.findViewById(R.id.header_text);
        btCheckView = findViewById(R.id.activity_connection_bt_check);
        applianceListView = findViewById(R.id.activity_connection_appliance_list_layout);
        loginView = findViewById(R.id.activity_connection_appliance_login_layout);
        loadingOverlay = findViewById(R.id.activity_connection_loading_layout);

        wifiButtonLayout = findViewById(R.id.connect_wifi_btn);
        wifiInsteadTextView = findViewById(R.id.connect_wifi_instead_btntxt);

        loadingLayout = btCheckView.findViewById(R.id.ly_connection_loading_ly);
        connectButtonLayout = btCheckView.findViewById(R.id.ly_connection_button);
        searchButtonLayout = applianceListView.findViewById(R.id.ly_appliance_list_button_search);
        loginButtonLayout = loginView.findViewById(R.id.ly_appliance_login_button_connect);
        helpTextLayout = applianceListView.findViewById(R.id.ly_appliance_list_connection_help_text_clickable);

        BoschTextView helpText = findViewById(R.id.connection_ble_help);
        helpText.setPaintFlags(helpText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        deviceListView = applianceListView.findViewById(R.id.ly_appliance_list_view);

        passwordInput = loginView.findViewById(R.id.ly_appliance_login_et_password);
        deviceNameView = loginView.findViewById(R.id.ly_appliance_login_tv_name);

        scanResults = new ArrayList<BleDevice>();
        deviceAdapter = new DeviceScanAdapter(getBaseContext(), scanResults);
        deviceListView.setAdapter(deviceAdapter);

        headerIconView.setImageResource(R.drawable.login);
        headerTextView.setText(R.string.navdrawer_item_connection);
        // The BLE connection is set up with this activity before facade is fetched. login and
        // onConnected later send through facade.
        Base.initBleConnection(this);
        facade = Base.getFacade();

        selectedAddress = "";

        loadingOverlay.setOnTouchListener(LayoutUtil.getEmptyTouchListener());
        connectButtonLayout.setOnClickListener(new BluetoothEnableClickListener(this));
        searchButtonLayout.setOnClickListener(new BleScanClickListener(this));
        loginButtonLayout.setOnClickListener(new LoginClickListener(this));
        deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
        helpTextLayout.setOnClickListener(new HmiDialogClickListener(this));
        wifiInsteadTextView.setOnClickListener(new ManualBleConnectionClickListener(this));

        // On the initial entry, with Bluetooth already on, this goes straight on to the device
        // list and its scan.
        handleScreenEntry(currentScreen);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either the receiver unregistered itself on STATE_ON, or Bluetooth was on and it was
        // never registered. In both cases unregisterReceiver throws IllegalArgumentException,
        // which is ignored here.
        try {
            unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException e) {
            // the receiver was never registered
        }
    }

    @Override
    public void onBackPressed() {
        switch (currentScreen) {
            // On the login screen, Back drops the BLE link instead of closing the activity. The
            // screen change then comes through onDisconnected.
            case BLUETOOTH_APPLIANCE_LOGIN:
                Base.getBLEConnection().disconnect();
                break;
            default:
                super.onBackPressed();
        }
    }

    @Override
    public void onConnected() {
        // Every connection first sends the phone's own adapter MAC. The listener's callback
        // decides whether a code is sent or the user is asked for one.
        login(new LoginListener() {
            @Override
            public void onSuccess(Object values) {
                // A non-empty array means connect found a stored code that has not been rejected
                // for this address.
                if (pendingPassword != null && pendingPassword.length > 0) {
                    facade.sendLoginPass(new SetListener() {
                        @Override
                        public void onSuccess() {
                            setIsOffline(false);
                            // Remembers the address so that a later first list entry can read it
                            // back into lastDeviceName through getLastDevice.
                            storageManager.storeLastDevice(selectedAddress);
                            goToIntent(SystemController.class);
                        }

                        @Override
                        public void onError(String accessId) {
                            // Marking the address makes the next connect to it use an empty code,
                            // so the user types one. passwordRejected makes the disconnect that
                            // follows set pendingReturnToList.
                            passwordRejected = true;
                            rejectedAddresses.add(selectedAddress);
                            runOnUiThread(new WrongPasswordTask(BleConnectionController.this));
                        }
                    }, pendingPassword);
                    // Overwritten and dropped as soon as it has been handed to sendLoginPass, so
                    // the code is not kept in this static field. The next connect sets it
                    // again.
                    Arrays.fill(pendingPassword, ' ');
                    pendingPassword = null;
                } else {
                    // Reached when pendingPassword is null or empty, meaning there is no stored
                    // code, the code was rejected, or it was already consumed.
                    runOnUiThread(new ShowLoginScreenTask(BleConnectionController.this));
                }
            }

            @Override
            public void onErrorNOK() {
                runOnUiThread(new ShowLoginScreenTask(BleConnectionController.this));
            }

            @Override
            public void onError(String accessId) {
                Log.e("BleConnectionController", "MAC Login failed onError: " + accessId);
                // A failed MAC login is logged and the link is closed. No login screen is shown
                // for this case.
                Base.getBLEConnection().disconnect();
            }

            @Override
            public void onAskPass() {
                runOnUiThread(new ShowLoginScreenTask(BleConnectionController.this));
            }
        });
    }

    /**
     * Send the mac to ask if the password is required
     *
     * @param loginListener LoginListener
     */
    public void login(final LoginListener loginListener) {
        BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter btAdapter = btManager.getAdapter();
        String mac = btAdapter.getAddress();
        facade.sendLoginMac(loginListener, mac);
    }

    public final void showScreen(ScreenType screenType) {
        // The login screen shows a back arrow, which onOptionsItemSelected treats as Back. The
        // other screens show the menu icon.
        getActionBar().setHomeAsUpIndicator(screenType == ScreenType.BLUETOOTH_APPLIANCE_LOGIN ?
                R.drawable.arrowleft :
                R.drawable.btn_menu_normal);

        switch (screenType) {
            case BLUETOOTH_CONNECTION:
                headerIconView.setImageResource(R.drawable.login);
                currentScreen = ScreenType.BLUETOOTH_CONNECTION;
                loadingLayout.setVisibility(View.INVISIBLE);
                btCheckView.setVisibility(View.VISIBLE);
                applianceListView.setVisibility(View.GONE);
                loginView.setVisibility(View.GONE);
                wifiButtonLayout.setVisibility(View.VISIBLE);
                break;
            case BLUETOOTH_APPLIANCE_LIST:
                currentScreen = ScreenType.BLUETOOTH_APPLIANCE_LIST;
                headerTextView.setText(R.string.bluetooh_connection);
                headerIconView.setImageResource(R.drawable.login);
                btCheckView.setVisibility(View.GONE);
                applianceListView.setVisibility(View.VISIBLE);
                loginView.setVisibility(View.GONE);
                wifiButtonLayout.setVisibility(View.VISIBLE);

                // on the first entry the last used device is remembered before scanning
                if(Base.isFirstConnection()) {
                    Base.setIsFirstConnection(false);
                    lastDeviceName = storageManager.getLastDevice();
                    // Only the first list entry passes true, which becomes the listener's
                    // autoConnect. If permissions must be requested first, the scan started from
                    // onRequestPermissionsResult passes false.
                    startBleScan(true);
                }
                else{
                    startBleScan(false);
                }
                break;
            case BLUETOOTH_APPLIANCE_LOGIN:
                currentScreen = ScreenType.BLUETOOTH_APPLIANCE_LOGIN;
                btCheckView.setVisibility(View.GONE);
                applianceListView.setVisibility(View.GONE);
                loginView.setVisibility(View.VISIBLE);
                wifiButtonLayout.setVisibility(View.GONE);
                // Each entry to the login screen hides the loading overlay and clears any code
                // typed earlier.
                showLoading(false);
                passwordInput.setText("");
                break;
        }
        // Rebuilds the menu, although onCreateOptionsMenu adds no items on this screen.
        invalidateOptionsMenu();

        // showScreen and handleScreenEntry call each other. Only BLUETOOTH_CONNECTION acts here,
        // and with Bluetooth on it calls showScreen for the list, whose entry does nothing, so the
        // calls stop after one round.
        handleScreenEntry(currentScreen);
    }

    public final void handleScreenEntry(final ScreenType screenType) {
        switch (screenType) {
            case BLUETOOTH_CONNECTION:
                if (BluetoothUtils.getBluetoothState()) {
                    showScreen(ScreenType.BLUETOOTH_APPLIANCE_LIST);
                } else {
                    // The receiver is registered only while Bluetooth is off. Once Bluetooth
                    // reports STATE_ON, it is unregistered and the list screen is shown.
                    IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                    registerReceiver(stateReceiver, intentFilter);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static and locked on the controller, so two connect calls cannot interleave the worker setup
     * and the pendingPassword choice. When Bluetooth is off it does nothing at all.
     */
    public static void connect(BleConnectionController controller, final BleDevice device) {
        synchronized (controller) {
            if (BluetoothUtils.getBluetoothState()) {
                BleSerialConnection bleConnection = Base.getBLEConnection();
                // Each connect gives the connection a new zero-permit semaphore and a new worker
                // thread before ConnectTask is posted to the connection's handler.
                bleConnection.semaphore = new Semaphore(0);
                bleConnection.workerThread = new Thread(bleConnection.new ConnectionWorker());
                bleConnection.workerThread.start();
                bleConnection.handler.post(new ConnectTask(bleConnection, device));
                controller.selectedAddress = device.bluetoothDevice.getAddress();
                String pass = controller.storageManager.getBluetoothCode(controller.selectedAddress);
                if (pass == null || controller.rejectedAddresses.contains(controller.selectedAddress)) {
                    pendingPassword = new char[0];
                } else {
                    pendingPassword = pass.toCharArray();
                }
                controller.showLoading(true);
                // The name shown on the login screen is empty when the Bluetooth connect
                // permission is not granted.
                controller.deviceNameView.setText(controller.getDeviceName(device));
            }
        }
    }

    /**
     * Returns "" unless BLUETOOTH_CONNECT is granted to this process. Only then is the device's
     * own name read.
     */
    public final String getDeviceName(BleDevice device) {
        String name = "";
        if (getBaseContext().checkPermission(android.Manifest.permission.BLUETOOTH_CONNECT, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            name = device.bluetoothDevice.getName();
        }
        return name;
    }

    public final void showLoading(boolean visible) {
        // While loading, the overlay is visible and the action bar's Up button is disabled, and
        // the reverse when loading ends.
        loadingOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        getActionBar().setDisplayHomeAsUpEnabled(!visible);
    }

    /**
     * Told of each device the scan finds. Results arrive off the UI thread, so each one is posted
     * to the UI thread together with the showList value of this scan.
     */
    public static final class ConnectionControllerListener implements DeviceScanListener {
        public final BleConnectionController controller;
        /**
         * Holds the showList value passed to startScan for this scan.
         */
        public final boolean autoConnect;

        public ConnectionControllerListener(BleConnectionController controller, boolean autoConnect) {
            this.controller = controller;
            this.autoConnect = autoConnect;
        }

        @Override
        public void onNewDeviceScanFound(BleDevice bleDevice) {
            // Scan callbacks come off the UI thread. Each device is handed to AddScannedDeviceTask
            // on the UI thread, together with this listener and its autoConnect flag.
            controller.runOnUiThread(new AddScannedDeviceTask(this, bleDevice));
        }
    }

    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Other Bluetooth states are ignored. The receiver unregisters before the screen
                // change, so a later STATE_ON cannot show the list twice.
                if (state == BluetoothAdapter.STATE_ON) {
                    unregisterReceiver(this);
                    showScreen(ScreenType.BLUETOOTH_APPLIANCE_LIST);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated on this screen.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up on the login screen acts like Back and disconnects. Elsewhere the base class
            // handles it.
            if (currentScreen == ScreenType.BLUETOOTH_APPLIANCE_LOGIN) {
                this.onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public void startBleScan(boolean showList) {
        // From API 31 on, scanning needs BLUETOOTH_SCAN, BLUETOOTH_CONNECT, BLUETOOTH_ADVERTISE
        // and ACCESS_FINE_LOCATION. If any one is missing, all four are requested together. Below
        // API 31 only fine location is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!(checkSelfPermission(android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED) || !(checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                this.requestPermissions(new String[]{android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_ADVERTISE, android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_BLUETOOTH);
            } else {
                startScan(showList);
            }
        } else {
            if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startScan(showList);
            } else {
                this.requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_LOCATION);
            }
        }
    }

    public final void startScan(boolean showList) {
        if (BluetoothUtils.getBluetoothState()) {

            // Cancelling first keeps an earlier scan's timer from running on beside the new one.
            if (scanTimer != null) {
                scanTimer.cancel();
            }

            scanTimer = new BluetoothCheckTimer().start();

            // Results from the previous scan are cleared before the new scan can add any.
            scanResults.clear();
            deviceAdapter.notifyDataSetChanged();

            BleSerialConnection bleConnection = Base.getBLEConnection();
            // Each scan replaces the connection's listener, so devices found later are reported
            // with this scan's showList value.
            bleConnection.scanListener = new ConnectionControllerListener(this, showList);
            // The scan is posted only if the device has BLE and the adapter exists and is enabled.
            // Otherwise the timer still runs, but no scan starts.
            if (bleConnection.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                BluetoothAdapter adapter = ((BluetoothManager) bleConnection.context
                        .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                bleConnection.bluetoothAdapter = adapter;
                if (adapter != null && adapter.isEnabled()) {
                    bleConnection.handler.post(new StartScanTask(bleConnection));
                }
            }

        } else {
            // With Bluetooth off, going back to the check screen makes handleScreenEntry register
            // the state receiver.
            showScreen(ScreenType.BLUETOOTH_CONNECTION);
        }
    }

    @Override
    public void onDisconnected() {

        // After a rejected code, the base disconnect handling is skipped and only the flag is set.
        if(!passwordRejected) {
            super.onDisconnected();
        } else {
            pendingReturnToList = true;
        }
    }

    //this result is received after the user has answered the dialog with the X to request the user/location permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // When either array is empty, nothing happens and no scan or dialog follows.
        if (permissions.length != 0 && grantResults.length != 0) {
            switch (requestCode) {
                case PERMISSION_REQUEST_LOCATION:
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Scans started after a permission grant always pass false, not the
                        // first-entry value.
                        startScan(false);
                    } else {
                        // permission denied, boo!
                        Constants.showMessageDialog(this, getString(R.string.permission_location_access));
                    }
                    break;
                case PERMISSION_REQUEST_BLUETOOTH:
                    // If request is cancelled, the result arrays are empty.
                    boolean permissionGranted = true;
                    // Every result must be granted. A single denial shows the message instead of
                    // scanning.
                    for (int r : grantResults) {
                        if (r != PackageManager.PERMISSION_GRANTED) {
                            permissionGranted = false;
                        }
                    }
                    if (permissionGranted) {
                        startScan(false);
                    } else {
                        Constants.showMessageDialog(this, getString(R.string.permission_bluetooth_and_location_access));
                    }
                    break;
                case PERMISSION_REQUEST_BLUETOOTH_NEW:
                    boolean permissionGranted_new = false;
                    for (int r : grantResults) {
                        permissionGranted_new = r == PackageManager.PERMISSION_GRANTED;
                    }

                    if (permissionGranted_new) {
                        //enable bluetooth
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // The request to turn Bluetooth on is sent only when BLUETOOTH_CONNECT is
                        // held.
                        if (checkPermission(android.Manifest.permission.BLUETOOTH_CONNECT, android.os.Process.myPid(),
                                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                        }
                    } else {
                        // permission denied, boo!
                        Constants.showMessageDialog(this, getString(R.string.permission_bluetooth_and_location_access));
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
