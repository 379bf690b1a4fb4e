/*
 * When run, shows a message dialog titled with the alert string resource, with hint as the
 * question line and items as the description text. It reports to the given confirm listener.
 * Cancelability is left at the builder's default.
 */
package app.dialogs;

import com.bosch.tt.dw.water.bosch.R;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

public final class ShowAlertDialog implements Runnable {

  public final DialogHost host;

  public final String hint;

  public final String items;

  public final ConfirmListener listener;

  public ShowAlertDialog(DialogHost host, String hint, String items, ConfirmListener listener) {
    this.host = host;
    this.hint = hint;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public void run() {
    MessageDialogFragment.MessageDialogBuilder builder = new MessageDialogFragment.MessageDialogBuilder(
        host.getBaseContext().getResources().getString(R.string.alert));
    builder.questionTitle = hint;
    builder.messageDescription = items;
    BaseDialog fragment = builder
        .listener(listener)
        .build();
    fragment.show(host.getSupportFragmentManager(), "AlertDialog");
  }
}
