/*
 * When run, shows a cancelable message dialog with a caller-supplied title, question text,
 * description and button labels, reporting to a ConfirmCallback. Per that interface, onConfirm2
 * covers the cancel button and closing without a button.
 */
package app.dialogs;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

public final class ShowInfoDialog implements Runnable {

  public final String title;

  public final String hint;

  public final String items;

  public final String cancelButtonText;

  public final String confirmButtonText;

  public final ConfirmCallback listener;

  public final DialogHost host;

  public ShowInfoDialog(DialogHost host, ConfirmCallback listener, String title, String hint,
                        String items, String cancelButtonText, String confirmButtonText) {
    this.title = title;
    this.hint = hint;
    this.items = items;
    this.cancelButtonText = cancelButtonText;
    this.confirmButtonText = confirmButtonText;
    this.listener = listener;
    this.host = host;
  }

  @Override
  public void run() {
    MessageDialogFragment.MessageDialogBuilder builder =
        new MessageDialogFragment.MessageDialogBuilder(title);
    builder.questionTitle = hint;
    builder.messageDescription = items;
    BaseDialog fragment = builder
                          .setCancelButtonText(cancelButtonText)
                          .setConfirmButtonText(confirmButtonText)
                          .listener(listener)
                          .isCancelable(true)
                          .build();

    // No setCancelable call comes before this, so only the builder's flag applies; the tag is the
    // same one the other info dialogs use.
    fragment.show(host.getSupportFragmentManager(), "InfoDialog");
  }
}
