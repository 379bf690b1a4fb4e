/*
 * Holds picker settings and, when run, builds a PickerDialog with them as arguments under the keys
 * PickerDialog.onCreate reads, then shows it on the host's fragment manager.
 */
package app.dialogs;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The type Picker dialog launcher.
 */
public final class PickerLauncher implements java.lang.Runnable {
    public final String title;
    public final int minValue;
    public final int maxValue;
    public final int currentValue;
    public final int step;
    public final boolean cyclic;
    public final FragmentActivity host;

    public final PickerListener listener;
    public final boolean cancelable;
    public final String label;
  
    /**
     * Takes max before min; cyclic is always false and cancelable always true.
     */
    public PickerLauncher(int max,
                          int min,
                          int step,
                          int currentValue,
                          FragmentActivity host,
                          PickerListener listener,
                          String title,
                          String label) {
    this.title = title;
    this.maxValue = max;
    this.minValue = min;
    this.step = step;
    this.currentValue = currentValue;
    this.label = label;
    this.cyclic = false;
    cancelable = true;
    this.listener = listener;
    this.host = host;
  }

  @Override
  public void run() {
    PickerDialog dialog = new PickerDialog();
    Bundle dialogArgs = new Bundle();
    dialogArgs.putString(BaseDialog.ARG_TITLE, title);
    // These key strings must match the ones read in PickerDialog.onCreate.
    dialogArgs.putInt("dialog_picker_max", maxValue);
    dialogArgs.putInt("dialog_picker_min", minValue);
    dialogArgs.putInt("dialog_picker_step", step);
    dialogArgs.putInt("dialog_picker_current", currentValue);
    dialogArgs.putString("dialog_picker_label", label);
    dialogArgs.putBoolean("dialog_picker_cyclic", cyclic);
    // BaseDialog.onCreateView later calls setDialogCancelable(false), so back press and outside
    // touches cannot close the dialog whatever this value is.
    dialog.setCancelable(cancelable);
    dialog.setListener(listener);
    dialog.setArguments(dialogArgs);
    dialog.show(host.getSupportFragmentManager(), "PickerDialog");
  }
}
