/*
 * When run, shows a cancelable message dialog titled with the warning string resource. The hint is
 * the question line, items is the description, and the button labels are custom.
 */
package app.dialogs;

import com.bosch.tt.dw.water.bosch.R;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

public final class ShowWarningDialog implements Runnable {

  public final DialogHost host;

  public final String hint;

  public final String items;

  public final String cancelButtonText;

  public final String confirmButtonText;

  public final ConfirmListener listener;

  /**
   * Takes a ConfirmCallback but stores it as its supertype ConfirmListener, and the builder
   * receives it in that form.
   */
  public ShowWarningDialog(DialogHost host, String hint, String items, String cancelButtonText, String confirmButtonText, ConfirmCallback listener) {
    this.host = host;
    this.hint = hint;
    this.items = items;
    this.cancelButtonText = cancelButtonText;
    this.confirmButtonText = confirmButtonText;
    this.listener = listener;
  }

  @Override
  public void run() {
    MessageDialogFragment.MessageDialogBuilder builder = new MessageDialogFragment.MessageDialogBuilder(
        host.getBaseContext().getResources().getString(R.string.warning));
    builder.questionTitle = hint;
    builder.messageDescription = items;
    BaseDialog fragment = builder
        .setCancelButtonText(cancelButtonText)
        .setConfirmButtonText(confirmButtonText)
        .listener(listener)
        .isCancelable(true)
        .build();

    // Tagged WarningDialog in the host's fragment manager.
    fragment.show(host.getSupportFragmentManager(), "WarningDialog");
  }
}
