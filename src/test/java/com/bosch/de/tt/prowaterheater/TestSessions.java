package com.bosch.de.tt.prowaterheater;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import appliance.WaterHeaterStandIn;
import cache.JsonResponseCache;
import com.bosch.de.tt.prowaterheater.mvc.Base;
import com.bosch.de.tt.prowaterheater.data.manager.SharedPreferencesManager;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.de.tt.prowaterheater.mvc.connection.BleConnectionController;
import com.bosch.tt.comprovider.message.MessageExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the tests share: the sessions the app opens (demo, Bluetooth appliance) and a running clock. */
public final class TestSessions {

    public static final String APPLIANCE_CODE = "123456";

    private TestSessions() {
    }

    /**
     * The app's own start (Base.onCreate) as a new process runs it, with the preferences singleton of
     * an earlier test or process dropped; with a country, one chosen and stored before. Each test
     * begins with empty preferences, so its first call is a first start.
     */
    public static void startApp(final String country) {
        final Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesManager.destroyInstance();
        if (country != null) {
            SharedPreferencesManager.getInst(app).storeCountryLang(country);
        }
        app.onCreate();
    }

    /** The demo session as the demo link opens it (Base.initWifiConnection, then LoginUtils' provider). */
    public static void demo() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Base.initWifiConnection();
        RepositoryProWater.getInst().setProviderWithMessageExecutor(
                new JsonResponseCache(app.getAssets().open("demo/demo_waterheater.dump")), new MessageExecutor());
        BaseActivity.setIsOffline(false);
    }

    /** The demo session's resources, which its writes change. */
    public static Map<String, String> demoResources() {
        return ((JsonResponseCache) RepositoryProWater.getInst().getRequestServiceProWater().getProvider()).responses;
    }

    /** The appliance stand-in in range of an enabled Bluetooth adapter, with the permissions granted. */
    public static WaterHeaterStandIn applianceInRange() {
        final Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // What a phone's adapter reports to apps since Android 6
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setAddress("02:00:00:00:00:00");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION);
        final WaterHeaterStandIn appliance = new WaterHeaterStandIn("BTWH-0001", "00:1A:7D:DA:71:13", APPLIANCE_CODE);
        appliance.putInRange(app);
        return appliance;
    }

    /**
     * The appliance stand-in connected as the user connects it (tap it in the list, type its code, log in)
     * with its system information loaded, as the dashboard opens.
     */
    public static WaterHeaterStandIn applianceConnected() throws InterruptedException {
        final WaterHeaterStandIn appliance = applianceInRange();
        Robolectric.buildActivity(SystemController.class, logInToAppliance()).setup();
        runClock(20);
        return appliance;
    }

    /**
     * Logs in to the appliance in range as a user does on BleConnectionController (picks it from the
     * scan, types its code) and returns the screen the app opens next (SystemController).
     */
    public static Intent logInToAppliance() throws InterruptedException {
        final BleConnectionController connection = Robolectric.buildActivity(BleConnectionController.class).setup().get();
        runClockUntil(() -> connection.deviceListView.getCount() > 0, 10);
        connection.deviceListView.performItemClick(null, 0, 0);
        runClockUntil(() -> connection.currentScreen == BleConnectionController.ScreenType.BLUETOOTH_APPLIANCE_LOGIN, 10);
        connection.passwordInput.setText(APPLIANCE_CODE);
        connection.loginButtonLayout.performClick();
        return runClock(30);
    }

    /** Drags the setpoint wheel up by that many items, as a finger does. */
    public static void drag(final View wheel, final int items) {
        final long time = SystemClock.uptimeMillis();
        final float to = wheel.getHeight() - items * (wheel.getHeight() / 3f) - 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, wheel.getHeight(), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 5, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 5, to, 0));
    }

    /** Lets the clock run as runClock does until the condition holds, for up to the given seconds of real time. */
    public static boolean runClockUntil(final BooleanSupplier condition, final int seconds) throws InterruptedException {
        final long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return condition.getAsBoolean();
    }

    /**
     * Lets the clock run for up to the given seconds (background threads in real time, the main looper
     * in steps of 100 ms) and returns the first activity the app starts meanwhile, or null.
     */
    public static Intent runClock(final int seconds) throws InterruptedException {
        final Application app = RuntimeEnvironment.getApplication();
        for (int step = 0; step < seconds * 10; step++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            final Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
