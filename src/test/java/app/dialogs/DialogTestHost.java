/*
 * Wraps one DialogHost activity that Robolectric builds and resumes; tests show a dialog with run,
 * find it by fragment tag with dialog, and click its views with tap, each step idling the main
 * looper so fragment transactions and click work finish before the next check.
 */
package app.dialogs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

import org.robolectric.Robolectric;

/** Starts a DialogHost and finds, taps and checks the dialogs it shows. */
final class DialogTestHost {

  final DialogHost host = Robolectric.buildActivity(DialogHost.class).setup().get();

  void run(Runnable launcher) {
    host.runOnUiThread(launcher);
    idle();
  }

  <T extends Fragment> T dialog(String tag) {
    @SuppressWarnings("unchecked")
    T dialog = (T) host.getSupportFragmentManager().findFragmentByTag(tag);
    return dialog;
  }

  void tap(String tag, int viewId) {
    dialog(tag).requireView().findViewById(viewId).performClick();
    idle();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static boolean shown(View view) {
    return view.getVisibility() == View.VISIBLE;
  }
}
