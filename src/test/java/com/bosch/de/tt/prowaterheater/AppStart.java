/*
 * Starts activities one after another and logs what each shows: each is built and resumed, the
 * clock runs for a fixed time, the next intent is taken from TestSessions.runClock, then the
 * screen's visible texts and showing dialogs are printed before it is paused and stopped. The loop
 * ends when no next intent comes or after twelve screens, and the names reached are printed last.
 */
package com.bosch.de.tt.prowaterheater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.prowaterheater.mvc.connection.BleConnectionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric as the manifest declares it (or at the screen named by
 * -Dscreen=SimpleName, for screens behind the integrity check), lets the clock run, and prints what
 * each screen it reaches shows. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Clock time each screen gets before its texts are printed and the next intent is taken.
     */
    private static final int SECONDS_PER_SCREEN = 15;

    @Test
    public void start() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final String screen = System.getProperty("screen", "");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (!screen.isEmpty()) {
            // An explicit intent by class name replaces the launcher intent; activityNamed throws
            // if the manifest has no such activity.
            intent = new Intent().setClassName(app, activityNamed(app, screen));
        }
        // When the first screen is BleConnectionController, an appliance is put in range before it
        // starts, as that screen scans for one.
        if (intent.getComponent().getClassName().equals(BleConnectionController.class.getName())) {
            TestSessions.applianceInRange();
        }
        final List<String> seen = new ArrayList<>();
        // Twelve screens at most, so screens that keep sending each other intents still end the
        // run.
        while (intent != null && seen.size() < 12) {
            // setup() takes the activity through create, start and resume with the given intent.
            final ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            seen.add(intent.getComponent().getShortClassName());
            // runClock's result becomes the next intent; null ends the loop. Texts are printed
            // after the clock has run, so they show the screen's state after those 15 s.
            intent = TestSessions.runClock(SECONDS_PER_SCREEN);
            print(controller.get());
            // Paused and stopped but not destroyed before the next screen is built.
            controller.pause().stop();
        }
        System.out.println("Screens reached: " + seen);
    }

    private static String activityNamed(final Application app, final String name) throws Exception {
        for (final android.content.pm.ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Matches the simple name after the last dot, or the full class name; the first
            // manifest entry that matches wins.
            if (info.name.endsWith("." + name) || info.name.equals(name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("No activity " + name + " in the manifest");
    }

    private static void print(final Activity activity) {
        // The title is appended only when an action bar exists and is showing.
        System.out.println("== " + activity.getClass().getSimpleName()
                + (activity.getActionBar() != null && activity.getActionBar().isShowing()
                        ? " [" + activity.getTitle() + "]" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        if (activity instanceof FragmentActivity) {
            for (final Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Only dialog fragments whose dialog is showing; a dialog has its own window, so
                // its texts are not under the activity's decor view and are printed separately.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    System.out.println("  -- dialog");
                    printTexts(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "    ");
                }
            }
        }
    }

    private static void printTexts(final View view, final String indent) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces, so each text prints on one line.
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
