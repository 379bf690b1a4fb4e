/*
 * When run, shows an InputValuesDialog with a title, a hint and input items, reporting the entered
 * values or a cancel to an InputValuesListener. The dialog accepts at most two items, each with a
 * non-empty label or unit, and throws while building its view otherwise.
 */
package app.dialogs;

import java.util.ArrayList;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

public final class ShowOperationInputDialog implements Runnable {

  public final String title;

  public final String hint;

  public final ArrayList items;

  public final boolean cancelable;

  public final InputValuesListener listener;

  public final DialogHost host;

  public ShowOperationInputDialog(DialogHost controller,
                                  InputValuesListener listener,
                                  String title,
                                  String hint,
                                  ArrayList items) {
    this.title = title;
    this.hint = hint;
    this.items = items;
    this.cancelable = true;
    this.listener = listener;
    this.host = controller;
  }

  @Override
  public void run() {
    InputValuesDialog.InputValuesDialogBuilder builder =
        new InputValuesDialog.InputValuesDialogBuilder(title);
    builder.hint = hint;
    builder.items = items;
    BaseDialog inputDialog = builder
        .isCancelable(cancelable)
        .listener(listener)
        .build();
    // Cancelability is set both on the builder and on the built fragment, and both values are
    // true.
    inputDialog.setCancelable(cancelable);
    inputDialog.show(host.getSupportFragmentManager(), "InputDialog");
  }
}
