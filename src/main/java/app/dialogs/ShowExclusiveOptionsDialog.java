/*
 * When run, builds and shows a single-choice OptionListDialog, passing the title, options, list
 * type and cancel flag as fragment arguments. On confirm, the listener gets the index of the
 * selected option, or -1 when none is selected.
 */
package app.dialogs;

import android.os.Bundle;

import java.util.ArrayList;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

public final class ShowExclusiveOptionsDialog implements Runnable {

  public final String title;

  public final ArrayList options;

  public final boolean showNegativeButton;

  public final OptionSelectListener listener;

  public final DialogHost host;

  public ShowExclusiveOptionsDialog(DialogHost host, OptionSelectListener listener, String title,
                                    ArrayList options, boolean showNegativeButton) {
    this.title = title;
    this.options = options;
    this.showNegativeButton = showNegativeButton;
    this.listener = listener;
    this.host = host;
  }

  @Override
  public void run() {
    OptionListDialog dialog = new OptionListDialog();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    // options must hold OptionItem elements.
    bundle.putParcelableArrayList("options_list", options);
    bundle.putParcelable("list_type", OptionListType.DIALOG_LIST_EXCLUSIVE_OPTIONS);
    // OptionListDialog uses this flag as its cancelability.
    bundle.putBoolean("negative_button", showNegativeButton);
    dialog.setListener(listener);
    dialog.setArguments(bundle);
    dialog.show(host.getSupportFragmentManager(), "ExclusiveOptionsDialog");
  }
}
