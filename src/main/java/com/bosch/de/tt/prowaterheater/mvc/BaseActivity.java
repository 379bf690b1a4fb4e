/*
 * Shared activity base that ties lifecycle handling, the connection state and a left-side
 * navigation drawer together. onCreate builds the privacy and terms providers, reads the managers
 * and the facade, creates two single-thread pausable executors and registers this activity with
 * Base as its connection listener. onPause pauses both executors, and onResume resumes only the
 * request executor and may call makeRequest. onPostCreate reflects the static offline flag in the
 * drawer header and then calls setupNavDrawer, which reads item ids from a resource array,
 * inflates one view per id and wires NavDrawerToggle. Subclasses plug in through hooks such as
 * getSelfNavDrawerItem, makeRequest and isScreenshotDisabled, whose defaults here do nothing or
 * turn the feature off.
 */
package com.bosch.de.tt.prowaterheater.mvc;

import android.app.ActionBar;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bosch.de.tt.prowaterheater.FabricManager;
import com.bosch.de.tt.prowaterheater.PausableThreadPoolExecutor;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.data.manager.LocaleManager;
import com.bosch.de.tt.prowaterheater.data.manager.SharedPreferencesManager;
import com.bosch.de.tt.prowaterheater.data.manager.StorageManager;
import com.bosch.de.tt.prowaterheater.facade.FacadeType;
import com.bosch.de.tt.prowaterheater.facade.WaterHeaterFacade;
import com.bosch.de.tt.prowaterheater.mvc.connection.BleConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.splashscreen.SafeModeController;
import com.bosch.de.tt.prowaterheater.util.LayoutUtil;
import com.bosch.de.tt.prowaterheater.util.OfflinePrivacyValueProvider;
import com.bosch.de.tt.prowaterheater.util.OfflineTosValueProvider;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;
import com.bosch.powerbus.api.interfaces.ConnectionListener;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.dialogs.ConfirmCallback;
import app.dialogs.ShowInfoDialog;
import app.dialogs.ShowWarningDialog;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

import drawer.ActionBarDrawerToggle;

import com.bosch.tt.comprovider.message.ComlibCallback;

import navdrawer.GoToNavDrawerItem;
import navdrawer.ConnectButtonClickListener;
import navdrawer.NavDrawerItemClickListener;
import navdrawer.SelfItemScrollRunnable;

import com.bosch.tt.privacypolicy.provider.PrivacyProvider;
import com.bosch.tt.privacypolicy.provider.TosProvider;

import com.bosch.tt.privacypolicy.provider.DocumentContext;

import com.bosch.tt.privacypolicy.source.PrivacyDocumentSource;
import com.bosch.tt.privacypolicy.source.TosDocumentSource;

import app.document.PrivacyPolicyParser;
import app.document.TermsOfServiceParser;

/**
 * Base activity class for all activities of the application. It provides a
 * place to persist functionalities of all activities.
 */
public class BaseActivity extends DialogHost implements ConnectionListener {

    /**
     * Ids index navDrawerTitles and navDrawerIcons, so 0..6 and 12 get a title and icon; the ids
     * between have neither. Some ids share a value, so they pick the same
     * title, icon and selection state.
     */
    public static final int NAVDRAWER_ITEM_DASHBOARD = 0;
    public static final int NAVDRAWER_ITEM_LASTOPERATIONS = 1;
    public static final int NAVDRAWER_ITEM_COMFORT_TEST = 2;
    public static final int NAVDRAWER_ITEM_MONITORING = 2;
    public static final int NAVDRAWER_ITEM_SETTINGS = 3;
    public static final int NAVDRAWER_ITEM_ERRORLIST = 4;
    public static final int NAVDRAWER_ITEM_APPLIANCE_CONFIGURATION = 5;
    public static final int NAVDRAWER_ITEM_INFO = 5;
    /**
     * Id 12 is the last index of both arrays, so it picks the comfort title and icon.
     */
    public static final int NAVDRAWER_ITEM_HISTORY = 12;

    public static final int NAVDRAWER_ITEM_BACKUP = 6;
    /**
     * These negative ids fall outside the title and icon arrays; getSelfNavDrawerItem returning
     * INVALID makes setupNavDrawer remove the drawer, and the two separator ids get the separator
     * layout instead of an item.
     */
    public static final int NAVDRAWER_ITEM_INVALID = -1;
    public static final int NAVDRAWER_ITEM_SEPARATOR = -2;
    public static final int NAVDRAWER_ITEM_SEPARATOR_SPECIAL = -3;

    /**
     * Ids in drawer order as filtered by setupNavDrawer; navDrawerItemViews runs parallel to it,
     * so index i in one matches index i in the other.
     */
    public ArrayList<Integer> navDrawerItems = new ArrayList<>();

    public RelativeLayout disconnectLayout;
    public View[] navDrawerItemViews = null;

    /**
     * Thirteen entries (7 named, 5 zero, 1 named), so 12 is the highest valid index;
     * makeNavDrawerItem bounds-checks the id before indexing here or in navDrawerIcons.
     */
    public static final int[] navDrawerTitles = {
            R.string.navdrawer_item_dashboard,
            R.string.navdrawer_item_lastoperations,
            R.string.navdrawer_item_datamonitoring,
            R.string.navdrawer_item_settings,
            R.string.navdrawer_item_errorlist,
            R.string.navdrawer_item_info,
            R.string.navdrawer_item_backup,
            0, 0, 0, 0, 0,
            R.string.navdrawer_item_comfort
    };

    public static final int[] navDrawerIcons = {
            R.drawable.dashboard_nav,
            R.drawable.lastoperations_nav,
            R.drawable.data_nav,
            R.drawable.settings_nav,
            R.drawable.error_nav,
            R.drawable.errorinfo,
            R.drawable.backup,
            0, 0, 0, 0, 0,
            R.drawable.confort
    };
    public DrawerLayout drawerLayout;
    public ScrollView navDrawerScrollView;
    public NavDrawerToggle drawerToggle;
    public View selfNavDrawerItemView;
    public WaterHeaterFacade facade;
    public boolean installerMode = false;

    /**
     * Static, so one flag is shared by every activity instance; onPostCreate and setupNavDrawer
     * read it to pick texts, icons and the item array, and disconnectFromAppliance, onBackPressed
     * and onDisconnected set it back to true.
     */
    public static boolean offline = true; // default is OFFLINE
    public PrivacyProvider privacyProvider;
    public TosProvider activityProvider;
    public Handler handler;
    public PausableThreadPoolExecutor scheduler;
    public PausableThreadPoolExecutor setPointScheduler;
    public StorageManager storageManager;
    public FabricManager fabricManager;
    public LocaleManager localeManager;
    /**
     * Set true in onResume and false in onPause.
     */
    public boolean activityRunning;
    /**
     * Set only when onCreate registered the Bluetooth state receiver, so onDestroy unregisters
     * only a receiver that was registered.
     */
    public boolean bleReceiverRegistered;
    public SystemUnits systemUnits;

    public static boolean isOffline() {
        return offline;
    }

    public static void setIsOffline(final boolean offline) {
        BaseActivity.offline = offline;
    }

    /**
     * Makes a view inert for touch, focus and accessibility services; makeNavDrawerItem applies it
     * to separators so screen readers skip them.
     */
    public static void setAccessibilityIgnore(final View view) {
        view.setClickable(false);
        view.setFocusable(false);
        view.setContentDescription("");
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Disconnects from the appliance and returns to the connection screen.
     */
    public void disconnectFromAppliance() {
        // A zero delay still moves the work to a later pass of the handler's loop. When already
        // offline it just navigates; for a POWERBUS facade it disconnects BLE and falls through to
        // navigate at once; otherwise it waits for the repository's callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!BaseActivity.isOffline()) {
                    BaseActivity.setIsOffline(true);
                    if (facade != null && facade.getType() == FacadeType.POWERBUS) {
                        Base.getBLEConnection().disconnect();
                    } else {
                        RepositoryProWater.getInst().disconnect(new ComlibCallback() {
                            @Override
                            public void onError(final String message) {
                                goToIntent(ConnectionController.class);
                            }

                            @Override
                            public void onSuccess(final String message) {
                                goToIntent(ConnectionController.class);
                            }
                        });
                        // Returning here leaves navigation to the callback, so goToIntent runs
                        // once, from onError or onSuccess.
                        return;
                    }
                }
                goToIntent(ConnectionController.class);
            }
        }, 0);
    }

    /**
     * The INVALID default makes setupNavDrawer strip the drawer; activities that show the drawer
     * return their own item id, which also marks that item as selected.
     */
    public int getSelfNavDrawerItem() {
        return NAVDRAWER_ITEM_INVALID;
    }

    /**
     * Hook called by NavDrawerToggle with the open state and whether the drawer is still moving.
     */
    public void onNavDrawerStateChanged(final boolean isOpen, final boolean isAnimating) {

    }

    public void onNavDrawerSlide(final float offset) {
    }

    /**
     * Styles the given navDrawer item view according to its selection state.
     *
     * @param itemView The navDrawer item view to style.
     * @param itemId   The id of the navDrawer item; separators are not styled.
     * @param selected Whether or not the view has been selected
     */
    public final void styleNavDrawerItem(final View itemView, final int itemId, final boolean selected) {
        // Separators are skipped because only the item layout is looked up for icon and title
        // views here.
        final boolean isSeparator = itemId == NAVDRAWER_ITEM_SEPARATOR
                || itemId == NAVDRAWER_ITEM_SEPARATOR_SPECIAL;
        if (!isSeparator) {
            final ImageView iconView = itemView.findViewById(R.id.icon);
            final BoschTextView titleView = itemView.findViewById(R.id.title);
            titleView.setTextColor(selected ? getResources().getColor(R.color.navdrawer_text_color_selected)
                    : getResources().getColor(R.color.navdrawer_text_color));

            // Tint the icon in the color matching the selection state
            iconView.setColorFilter(selected ? getResources().getColor(R.color.navdrawer_icon_tint_selected)
                    : getResources().getColor(R.color.navdrawer_icon_tint));
            titleView.setEnabled(true);
            titleView.setFocusable(true);
        }
    }

    @Override
    public void onBackPressed() {
        String title = getString(R.string.exit);
        String msg = getString(R.string.dialog_application_exit_confirmation);
        String noBtn = getString(R.string.empty_string);
        String no = getString(R.string.no);
        String yes = getString(R.string.yes);
        // On confirm, the global state is reset (offline, first-connection flag, BLE link for
        // POWERBUS), the connection listener is cleared so no callback reaches this activity, and
        // finishAffinity closes this activity and those below it in the task; the second confirm
        // path changes nothing.
        runOnUiThread(new ShowInfoDialog(this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                setIsOffline(true);
                Base.setIsFirstConnection(true);
                if (facade != null && facade.getType() == FacadeType.POWERBUS) {
                    Base.getBLEConnection().disconnect();
                }
                Base.setActivityBleConnectionListener(null);
                finishAffinity();
            }

            @Override
            public void onConfirm2() {

            }
        }, title, msg, noBtn, no, yes));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces the overflow menu even on devices with a hardware menu key
        try {
            // Reflection sets the private static sHasPermanentMenuKey field to false on the shared
            // configuration; if the field is absent, getDeclaredField throws, the catch below logs
            // it and startup goes on.
            final ViewConfiguration config = ViewConfiguration.get(this);
            final Field menuKeyField = ViewConfiguration.class.getDeclaredField(
                    "sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            Log.e("BaseActivity", e.getMessage());
            e.printStackTrace();
        }
        final ActionBar actionBar = getActionBar();

        // Don't allow the app to be used as a debuggable build
        final boolean debugger = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debugger) {
            goToActivityAndClearStack(SafeModeController.class);
        }
        // FLAG_SECURE keeps the window out of screenshots and screen recordings; subclasses opt in
        // by overriding isScreenshotDisabled.
        if (isScreenshotDisabled()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                 WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Each provider gets its own offline value provider, DocumentContext, document source and
        // parser; the privacy and terms pairs share nothing.
        final OfflinePrivacyValueProvider offlinePrivacyValueProvider =
                new OfflinePrivacyValueProvider(this);
        final DocumentContext context = new DocumentContext(this);
        final PrivacyDocumentSource privacyDocumentSource =
                new PrivacyDocumentSource();
        privacyProvider = new PrivacyProvider("00000000-0000-0000-0000-000000000000",
                offlinePrivacyValueProvider, privacyDocumentSource,
                context, new PrivacyPolicyParser());

        final OfflineTosValueProvider offlineTosValueProvider =
                new OfflineTosValueProvider(this);
        final DocumentContext cont = new DocumentContext(this);
        final TosDocumentSource trmsOfSrvceDocSrc =
                new TosDocumentSource(1);
        activityProvider = new TosProvider("00000000-0000-0000-0000-000000000000", offlineTosValueProvider,
                trmsOfSrvceDocSrc, cont, new TermsOfServiceParser());

        // Managers come from singletons; systemUnits is read once here, so later changes in the
        // repository are not seen by this field.
        storageManager = SharedPreferencesManager.getInst(this);
        systemUnits = RepositoryProWater.getInst().getSystemUnits();
        fabricManager = FabricManager.getInst();
        // The subclass's screen name is reported on every creation; the base default is null.
        fabricManager.sendScreenEnteredEvent(getActivityNameForFabricEvent());
        installerMode = SharedPrefsUtils.isUserInstallerRole(this);
        // The facade is read once; every later POWERBUS check in this class uses this copy.
        facade = Base.getFacade();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Created on the main thread in onCreate, so posted runnables run on the UI thread.
        handler = new Handler();
        // Single-thread executors for running requests
        scheduler = new PausableThreadPoolExecutor(1);
        // setPointScheduler is paused in onPause and onDisconnected but is not resumed in
        // onResume.
        setPointScheduler = new PausableThreadPoolExecutor(1);
        // Lets Base deliver onConnected and onDisconnected to this activity.
        Base.setActivityBleConnectionListener(this);
        // Register the Bluetooth state receiver only for a BLE (POWERBUS) connection
        if (facade != null && facade.getType() == FacadeType.POWERBUS) {
            registerReceiver(Base.getBleReceiver(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            bleReceiverRegistered = true;
        }

        localeManager = LocaleManager.getInstance(getBaseContext());
    }

    /**
     * Initializes action bar menu options.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The padding is 10 dp converted to pixels; the text size uses COMPLEX_UNIT_PX because
        // getDimension already returns pixels.
        final BoschTextView tv = new BoschTextView(this);
        tv.setText(getString(R.string.title_training_version));
        tv.setTextColor(getResources().getColor(R.color.body_text_dark));
        tv.setPadding((int) LayoutUtil.pxFromDp(getBaseContext(), 10), 0,
                      (int) LayoutUtil.pxFromDp(getBaseContext(), 10), 0);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                       getResources().getDimension(R.dimen.tinyFontSize));
        // Item id 0 with Menu.FIRST order, always shown in the action bar with the label view as
        // its content.
        menu.add(Menu.NONE, 0, Menu.FIRST, R.string.title_training_version)
                .setActionView(tv).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bleReceiverRegistered) {
            unregisterReceiver(Base.getBleReceiver());
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The drawer toggle gets the first chance at the home button; with no drawer set up,
        // drawerToggle is null and the default handling runs.
        if (drawerToggle != null) {
            if (drawerToggle.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        activityRunning = false;
        // The repository's executor is cleared and both local executors paused, so queued requests
        // do not run while the activity is in the background.
        RepositoryProWater.getInst().clearExecutor();
        setPointScheduler.pause();
        scheduler.pause();
    }

    /**
     * Shows the connection state in the nav drawer, sets up the drawer and fades in the main content.
     */
    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after the subclass's onCreate has set the content view, so these lookups
        // resolve; layouts without the header or disconnect row yield null and are skipped.
        navDrawerScrollView = findViewById(R.id.navdrawer_scrollable_content);
        final TextView title = findViewById(R.id.navdrawer_connect_tv);
        final ImageView icon = findViewById(R.id.navdrawer_connect_icon);
        if (title != null && icon != null) {
            if (isOffline()) {
                title.setText(getString(R.string.navdrawer_connect_text_off));
                title.setTextColor(getResources().getColor(R.color.body_text_gray));
                icon.setImageResource(R.drawable.ic_disconnected);
            } else {
                title.setText(getString(R.string.navdrawer_connect_text_on));
                title.setTextColor(getResources().getColor(R.color.body_text_dark));
                icon.setImageResource(R.drawable.ic_connected);
            }
        }
        // Associate action with disconnect/connect icon.
        disconnectLayout = findViewById(R.id.base_activity_disconnect);
        if (disconnectLayout != null) {
            final TextView disconnectTV = disconnectLayout.findViewById(R.id.title);
            if (isOffline()) {
                disconnectTV.setText(getString(R.string.ly_appliance_login_button_text));
            } else {
                disconnectTV.setText(getString(R.string.disconnect));
            }
            // The same row serves as both connect and disconnect, and its text follows the offline
            // flag at creation time.
            disconnectLayout.setOnClickListener(new ConnectButtonClickListener(this));
        }
        setupNavDrawer();

        final View mainContent = findViewById(R.id.main_content);
        if (mainContent != null) {
            // Fades in over 250 ms from fully transparent; goToNavDrawerItem fades out over 150 ms
            // before its 250 ms delayed launch.
            mainContent.setAlpha(0);
            mainContent.animate().alpha(1).setDuration(250);
        } else {
            Log.e("BaseActivity", "No view with ID main_content to fade in.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activityRunning = true;
        // Only the request executor is resumed; makeRequest then runs if the subclass allows it.
        scheduler.resume();
        if (canMakeRequestOnResume()) {
            makeRequest();
        }
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
        // Only a POWERBUS facade reacts: the app goes offline, both executors pause and the BLE
        // connection screen starts in a cleared task; other facades ignore the callback.
        if (facade != null && facade.getType() == FacadeType.POWERBUS) {
            BaseActivity.setIsOffline(true);
            setPointScheduler.pause();
            scheduler.pause();
            goToActivityAndClearStack(BleConnectionController.class);
        }
    }

    /**
     * Hooks for subclasses; by default a request is allowed on every resume and makeRequest does
     * nothing.
     */
    public boolean canMakeRequestOnResume() {
        return true;
    }

    public String getActivityNameForFabricEvent() {
        return null;
    }

    public void makeRequest() {
    }

    public boolean isScreenshotDisabled() {
        return false;
    }

    /**
     * Starts the given activity and clears the back stack.
     *
     * @param activity the activity class to start
     */
    public <T> void goToActivityAndClearStack(final Class<T> activity) {
        // NEW_TASK with CLEAR_TASK finishes every activity in the task before the target starts,
        // so Back cannot return to them.
        final Intent intent = new Intent(BaseActivity.this, activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The no-animation flag and overridePendingTransition(0, 0) suppress the launch and exit
     * animations; finish takes the current activity off the back stack, which the WithoutFinish
     * variants keep.
     */
    public void goToIntent(final Class<?> activityClass) {
        final Intent intent = new Intent(this, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    public void goToIntentWithoutFinish(final Class<?> activityClass) {
        final Intent intent = new Intent(this, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void goToIntentWithoutFinish(final Class<?> activityClass, final Bundle extras) {
        final Intent intent = new Intent(this, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void goToIntent(final Class<?> activityClass, final Bundle extras) {
        final Intent intent = new Intent(this, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    public void restartActivity() {
        // Relaunches with this activity's own intent and finishes, so the screen is rebuilt with
        // the same extras; the flag is added to that same intent object.
        final Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    public void setMenuLayout() {
        setMenuIndicator(true);
    }

    public void setBackLayout() {
        setMenuIndicator(false);
    }

    /**
     * Switches the action bar home button between the drawer indicator and the up indicator.
     *
     * @param enabled enable or disable menu button
     */
    public final void setMenuIndicator(final boolean enabled) {
        final ActionBarDrawerToggle toggle = drawerToggle;
        // The method only acts when the state actually changes. When enabling, the content
        // description is chosen from the close or open resource depending on isDrawerOpen.
        if (toggle != null && enabled != toggle.drawerIndicatorEnabled) {
            if (enabled) {
                // Enabling shows the slider with the content description of the next action;
                // disabling shows the home-as-up drawable with no description.
                toggle.setActionBarUpIndicator(toggle.slider, toggle.drawerLayout.isDrawerOpen(GravityCompat.START)
                        ? toggle.closeDrawerContentDescRes : toggle.openDrawerContentDescRes);
            } else {
                toggle.setActionBarUpIndicator(toggle.homeAsUpIndicator, 0);
            }
            toggle.drawerIndicatorEnabled = enabled;
        }
    }

    public void setupNavDrawer() {
        // Called from onPostCreate; it needs the layout already inflated and the self item id from
        // the subclass.
        final int myItem = getSelfNavDrawerItem();
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout == null) {
            return;
        }

        // Without a self item, the drawer view is removed from its parent and drawerLayout is
        // nulled, so isNavDrawerOpen returns false and drawerToggle is never created.
        if (myItem == NAVDRAWER_ITEM_INVALID) {
            final View navdrawer = drawerLayout.findViewById(R.id.navdrawer);
            if (navdrawer != null) {
                final ViewGroup parent = (ViewGroup) navdrawer.getParent();
                parent.removeView(navdrawer);
            }
            drawerLayout = null;
            return;
        }
        drawerToggle = new NavDrawerToggle(this, drawerLayout);
        drawerLayout.setDrawerListener(drawerToggle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        // Clearing keeps repeated calls from appending the ids twice.
        navDrawerItems.clear();
        final TypedArray array;
        // Offline and online sessions read different id arrays; for example, an array 0, -2, 6, 12
        // becomes 0, -2 for a non-installer after the filter below.
        if (isOffline()) {
            array = getResources().obtainTypedArray(R.array.navdrawerid_offline);
        } else {
            array = getResources().obtainTypedArray(R.array.navdrawerid);
        }
        for (int i = 0; i < array.length(); i++) {
            final int navDrawerItem = array.getInteger(i, 0);
            // Backup and the comfort test are installer tools: end users don't get them.
            if (!isInstallerMode()
                    && (navDrawerItem == NAVDRAWER_ITEM_BACKUP || navDrawerItem == NAVDRAWER_ITEM_HISTORY)) {
                continue;
            }
            navDrawerItems.add(navDrawerItem);
        }
        // The TypedArray is recycled only after all ids have been read from it.
        array.recycle();
        final ViewGroup navDrawerItemsListView =
                findViewById(R.id.navdrawer_items_list);

        if (navDrawerItemsListView != null) {
            // Sized to the filtered list, so views and ids share indexes.
            navDrawerItemViews = new View[navDrawerItems.size()];
            navDrawerItemsListView.removeAllViews();
            int i = 0;
            for (final int itemId : navDrawerItems) {
                navDrawerItemViews[i] = makeNavDrawerItem(itemId,
                                                          navDrawerItemsListView,
                                                          getSelfNavDrawerItem()
                        == itemId);
                navDrawerItemsListView.addView(navDrawerItemViews[i]);
                if (getSelfNavDrawerItem() == itemId) {
                    selfNavDrawerItemView = navDrawerItemViews[i];
                    // Posting defers the scroll to a later loop pass, after the item views have
                    // been added.
                    new Handler().post(new SelfItemScrollRunnable(this));
                }
                ++i;
            }
        }

        // Sync the drawer indicator with the current drawer state
        final NavDrawerToggle toggle = drawerToggle;
        // Puts the slider at 1 when the drawer is already open and at 0 when closed, so the icon
        // matches on entry.
        if (toggle.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            final ActionBarDrawerToggle.SlideDrawable slider = toggle.slider;
            slider.position = 1.0F;
            slider.invalidateSelf();
        } else {
            final ActionBarDrawerToggle.SlideDrawable slider = toggle.slider;
            slider.position = 0.0F;
            slider.invalidateSelf();
        }
        if (toggle.drawerIndicatorEnabled) {
            toggle.setActionBarUpIndicator(toggle.slider, toggle.drawerLayout.isDrawerOpen(GravityCompat.START)
                    ? toggle.closeDrawerContentDescRes : toggle.openDrawerContentDescRes);
        }
    }

    public boolean isInstallerMode() {
        return installerMode;
    }

    public boolean isNavDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Creates (inflates) the nav drawer item (an icon with label below it) for the given nav
     * drawer item type and associates its click listener.
     *
     * @param itemId           the id of the navdrawer item to create (one of the
     *                         BaseActivity.NAVDRAWER_ITEM_* items).
     * @param container        The container view into which the inflated item view will be added.
     * @param selected         whether the item should be displayed as the currently selected one.
     */
    private View makeNavDrawerItem(final int itemId, final ViewGroup container, final boolean selected) {
        // attachToRoot is false so the container's layout params apply, but adding the view stays
        // with the caller.
        final LayoutInflater inflater = getLayoutInflater();
        final boolean isSeparator = (itemId == NAVDRAWER_ITEM_SEPARATOR)
                || (itemId == NAVDRAWER_ITEM_SEPARATOR_SPECIAL);

        final int layoutToInflate;
        if (isSeparator) {
            layoutToInflate = R.layout.navseparator;
        } else {
            layoutToInflate = R.layout.navdrawer_item;
        }

        final View itemView = inflater.inflate(layoutToInflate, container, false);

        if (isSeparator) {
            setAccessibilityIgnore(itemView);
        } else {
            // set icon and text for item
            final ImageView iconView = itemView.findViewById(R.id.icon);
            final BoschTextView titleView = itemView.findViewById(R.id.title);

            // Ids without an entry resolve to 0. A 0 icon is hidden, but getString(0) throws
            // Resources.NotFoundException, so every non-separator id must have a title.
            final int iconId = (itemId >= 0 && itemId < navDrawerIcons.length)
                    ? navDrawerIcons[itemId]
                    : 0;
            final int titleId = (itemId >= 0 && itemId < navDrawerTitles.length)
                    ? navDrawerTitles[itemId]
                    : 0;

            // set icon and text
            iconView.setVisibility(iconId > 0 ? View.VISIBLE : View.GONE);
            if (iconId > 0) {
                iconView.setImageResource(iconId);
            }
            titleView.setText(getString(titleId));
            styleNavDrawerItem(itemView, itemId, selected);
            // The click listener keeps the item id, so each view navigates to its own id.
            itemView.setOnClickListener(new NavDrawerItemClickListener(this, itemId));
        }

        return itemView;
    }

    public boolean isActivityRunning() {
        return activityRunning;
    }

    /**
     * Goes to the requested navdrawer item (might be the same item we are currently on).
     * Launching is delayed by 250 ms while the drawer closes.
     *
     * @param activity the activity hosting the navigation drawer.
     * @param item     which item on the left side navigation drawer.
     */
    public static void goToNavDrawerItem(final BaseActivity activity, final int item) {
        // Choosing the current item only closes the drawer; any other item schedules the launch
        // for 250 ms later and meanwhile highlights only the target, fades the content and closes
        // the drawer.
        if (item == activity.getSelfNavDrawerItem()) {
            // already there
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            activity.handler.postDelayed(new GoToNavDrawerItem(activity, item), 250L);
            if (activity.navDrawerItemViews != null) {
                for (int i = 0; i < activity.navDrawerItemViews.length; i++) {
                    // The size check guards reads when navDrawerItems and navDrawerItemViews
                    // differ in length.
                    if (i < activity.navDrawerItems.size()) {
                        final int thisItemId = activity.navDrawerItems.get(i);
                        final View itemView = activity.navDrawerItemViews[i];
                        activity.styleNavDrawerItem(itemView, thisItemId, item == thisItemId);
                        if (item == thisItemId) {
                            activity.selfNavDrawerItemView = itemView;
                        }
                    }
                }
            }
            // Fade out content while navigating
            final View mainContent = activity.findViewById(R.id.main_content);
            if (mainContent != null) {
                mainContent.animate().alpha(0).setDuration(150L);
            }
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    /**
     * Confirming navigates through goToNavDrawerItem to the given index; the second confirm path
     * leaves everything as it is.
     */
    public void showBuyDialog(final int navDrawerIndex) {
        final String wantBuyTitle = getString(R.string.feature_available_after_payment);
        final String wantBuyMessage = getString(R.string.want_buy);
        final String cancelButton = getString(R.string.cancel);
        final String buyButton = getString(R.string.buy);
        runOnUiThread(new ShowWarningDialog(this, wantBuyTitle, wantBuyMessage, cancelButton, buyButton, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                goToNavDrawerItem(BaseActivity.this, navDrawerIndex);
            }

            @Override
            public void onConfirm2() {
                // Do nothing.
            }
        }));
    }

    /**
     * An inner class, so its callbacks reach the enclosing activity's menu and hooks.
     */
    public class NavDrawerToggle extends ActionBarDrawerToggle {

        public NavDrawerToggle(final BaseActivity activity, final DrawerLayout drawerLayout) {
            super(activity, drawerLayout);
        }

        public boolean onOptionsItemSelected(final MenuItem item) {
            // The home button toggles the drawer only while the drawer indicator is on; otherwise
            // false lets BaseActivity fall back to the default up handling.
            if (item != null && item.getItemId() == android.R.id.home && drawerIndicatorEnabled) {
                if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    // A layout without a START-gravity drawer is a layout error: openDrawer
                    // throws IllegalArgumentException instead of ignoring the click.
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                return true;
            }
            return false;
        }

        @Override
        public final void onDrawerStateChanged(final int i) {
            BaseActivity.this.invalidateOptionsMenu();
            // The menu is rebuilt on each state change; any state other than idle counts as
            // animating.
            BaseActivity.this.onNavDrawerStateChanged(BaseActivity.this.isNavDrawerOpen(), i != DrawerLayout.STATE_IDLE);
        }

        @Override
        public final void onDrawerSlide(final View view, final float v) {
            // Keep the indicator still while a drawer view slides
            if (view != null) {
                super.onDrawerSlide(view, 0);
            } else {
                super.onDrawerSlide(view, v);
            }
        }

        @Override
        public final void onDrawerClosed(final View drawerView) {
            // Closed means slider position 0 and a content description that names the next action,
            // opening.
            final ActionBarDrawerToggle.SlideDrawable drawable = slider;
            drawable.position = 0.0F;
            drawable.invalidateSelf();

            if (drawerIndicatorEnabled) {
                final ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.setHomeActionContentDescription(openDrawerContentDescRes);
                }
            }
            BaseActivity.this.invalidateOptionsMenu();
            BaseActivity.this.onNavDrawerStateChanged(false, false);
        }

        @Override
        public final void onDrawerOpened(final View drawerView) {
            // Open means slider position 1 and the close description; the final zero-offset slide
            // keeps the indicator in its rest position.
            final ActionBarDrawerToggle.SlideDrawable drawable = slider;
            drawable.position = 1.0F;
            drawable.invalidateSelf();

            if (drawerIndicatorEnabled) {
                final ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.setHomeActionContentDescription(closeDrawerContentDescRes);
                }
            }
            BaseActivity.this.invalidateOptionsMenu();
            BaseActivity.this.onNavDrawerStateChanged(true, false);
            super.onDrawerSlide(drawerView, 0.0F);
        }
    }
}
