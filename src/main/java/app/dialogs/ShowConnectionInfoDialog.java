/*
 * When run, shows a message dialog with a custom title, question text and button labels, reporting
 * to a ConfirmCallback. The fragment is made non-cancelable after it is built, so the back key and
 * taps outside the dialog do not close it.
 */
package app.dialogs;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

public final class ShowConnectionInfoDialog implements Runnable {

  public final String title;

  public final String hint;

  public final String items;

  public final String cancelButtonText;

  public final String confirmButtonText;

  public final ConfirmCallback listener;

  public final boolean cancelable;

  public final DialogHost host;

  public ShowConnectionInfoDialog(DialogHost controller,
                                  ConfirmCallback listener,
                                  String title,
                                  String hint,
                                  String cancelButtonText,
                                  String confirmButtonText) {
    this.title = title;
    this.hint = hint;
    // No description is ever shown, because items is fixed to null.
    this.items = null;
    this.cancelButtonText = cancelButtonText;
    this.confirmButtonText = confirmButtonText;
    this.listener = listener;
    this.cancelable = false;
    this.host = controller;
  }

  @Override
  public void run() {
    MessageDialogFragment.MessageDialogBuilder builder =
        new MessageDialogFragment.MessageDialogBuilder(title);
    builder.questionTitle = hint;
    builder.messageDescription = items;
    BaseDialog messageDialog = builder
                               .setCancelButtonText(cancelButtonText)
                               .setConfirmButtonText(confirmButtonText)
                               .listener(listener)
                               .isCancelable(true)
                               .build();

    // This call on the built fragment uses cancelable, which is fixed to false, and is separate
    // from the builder's isCancelable(true) flag.
    messageDialog.setCancelable(cancelable);
    messageDialog.show(host.getSupportFragmentManager(), "InfoDialog");
  }
}
