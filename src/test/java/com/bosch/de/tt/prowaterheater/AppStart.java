package com.bosch.de.tt.prowaterheater;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import appliance.WaterHeaterStandIn;
import com.bosch.de.tt.prowaterheater.mvc.connection.BleConnectionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric as the manifest declares it (or at the screen named by
 * -Dscreen=SimpleName, for screens behind the integrity check), lets the clock run, and prints what
 * each screen it reaches shows. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final int SECONDS_PER_SCREEN = 15;

    @Test
    public void start() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final String screen = System.getProperty("screen", "");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (!screen.isEmpty()) {
            intent = new Intent().setClassName(app, activityNamed(app, screen));
        }
        if (intent.getComponent().getClassName().equals(BleConnectionController.class.getName())) {
            putApplianceInRange(app);
        }
        final List<String> seen = new ArrayList<>();
        while (intent != null && seen.size() < 12) {
            final ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            seen.add(intent.getComponent().getShortClassName());
            intent = runClock(app, controller.get());
            print(controller.get());
            controller.pause().stop();
        }
        System.out.println("Screens reached: " + seen);
    }

    /** The appliance stand-in in range of an enabled Bluetooth adapter, with the permissions granted. */
    private static void putApplianceInRange(final Application app) {
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION);
        new WaterHeaterStandIn("BTWH-0001", "00:1A:7D:DA:71:13", "123456").putInRange(app);
    }

    private static String activityNamed(final Application app, final String name) throws Exception {
        for (final android.content.pm.ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + name) || info.name.equals(name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("No activity " + name + " in the manifest");
    }

    /** Lets the clock run until the screen starts another one or the time is up. */
    private static Intent runClock(final Application app, final Activity activity) throws InterruptedException {
        for (int second = 0; second < SECONDS_PER_SCREEN; second++) {
            for (int step = 0; step < 10; step++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            final Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static void print(final Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName()
                + (activity.getActionBar() != null && activity.getActionBar().isShowing()
                        ? " [" + activity.getTitle() + "]" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        if (activity instanceof FragmentActivity) {
            for (final Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    System.out.println("  -- dialog");
                    printTexts(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "    ");
                }
            }
        }
    }

    private static void printTexts(final View view, final String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
