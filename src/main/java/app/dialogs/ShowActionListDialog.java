/*
 * When run, builds and shows an OptionListDialog of action type, passing the title, options and a
 * cancelable flag through the fragment arguments. The listener receives the tapped row position
 * via onValueChanged, and the dialog closes on that tap.
 */
package app.dialogs;

import android.os.Bundle;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

import java.util.ArrayList;

public final class ShowActionListDialog implements Runnable {

  public final String title;

  public final boolean showNegativeButton;

  public final ArrayList options;

  public final ValueChangeListener listener;

  public final DialogHost host;

  public ShowActionListDialog(DialogHost controller,
                              ValueChangeListener listener,
                              String title,
                              ArrayList options) {
    this.title = title;
    // Always true, so OptionListDialog reads the dialog as cancelable.
    this.showNegativeButton = true;
    this.options = options;
    this.listener = listener;
    this.host = controller;
  }

  @Override
  public void run() {
    OptionListDialog dialog = new OptionListDialog();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putBoolean("negative_button", showNegativeButton);
    // options must hold OptionItem elements, since the dialog and the adapter cast them.
    bundle.putParcelableArrayList("options_list", options);
    bundle.putParcelable("list_type", OptionListType.DIALOG_LIST_ACTIONS);
    dialog.setListener(listener);
    dialog.setArguments(bundle);
    dialog.show(host.getSupportFragmentManager(), "ActionListDialog");
  }
}
