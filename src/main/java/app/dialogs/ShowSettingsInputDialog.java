/*
 * When run, shows an InputValuesDialog with a title and input items but no hint, so the dialog
 * hides its hint line. On confirm the InputValuesListener receives the items with their entered
 * values, and on cancel it receives onCancel.
 */
package app.dialogs;

import java.util.ArrayList;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

public final class ShowSettingsInputDialog implements Runnable {

  public final String title;

  public final ArrayList items;

  public final boolean cancelable;

  public final InputValuesListener listener;

  public final DialogHost host;

  public ShowSettingsInputDialog(DialogHost controller,
                                 InputValuesListener listener,
                                 String title,
                                 ArrayList items) {
    this.title = title;
    this.items = items;
    this.cancelable = true;
    this.listener = listener;
    this.host = controller;
  }

  @Override
  public void run() {
    InputValuesDialog.InputValuesDialogBuilder builder =
        new InputValuesDialog.InputValuesDialogBuilder(title);
    // items must hold InputItem elements, at most two.
    builder.items = items;
    BaseDialog inputDialog = builder
        .isCancelable(cancelable)
        .listener(listener)
        .build();
    inputDialog.setCancelable(cancelable);
    inputDialog.show(host.getSupportFragmentManager(), "InputDialog");
  }
}
