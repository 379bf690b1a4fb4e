package app.dialogs;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Shortcuts that post the common dialogs to a host's UI thread.
 */
public final class Constants {

  /** Read by the splash screen and the setpoint row; no dialog depends on the value. */
  public static final int DIALOG_TYPE = 0;
  public static final int DIALOG_THEME = 0;

  /** Shows a single-choice list; confirm reports the selected index, or -1. */
  public static void showOptionDialog(DialogHost host, OptionSelectListener listener, String title,
                                      ArrayList<OptionItem> options, boolean showNegativeButton) {
    host.runOnUiThread(new ShowExclusiveOptionsDialog(host, listener, title, options, showNegativeButton));
  }

  /** One option per label, with the one at selectedIndex selected. */
  public static ArrayList<OptionItem> createOptions(int selectedIndex, List<String> labels) {
    ArrayList<OptionItem> options = new ArrayList<>();
    for (int index = 0; index < labels.size(); ++index) {
      options.add(new OptionItem(labels.get(index), index == selectedIndex));
    }
    return options;
  }

  /** Shows a message with a single button that only closes it. */
  public static void showMessageDialog(DialogHost host, String message) {
    host.runOnUiThread(new ShowSimpleInfoDialog(host, null, message));
  }
}
