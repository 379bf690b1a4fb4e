/*
 * When run, shows a message dialog titled with the info string resource, with hint as its only
 * text, reporting to the given confirm listener.
 */
package app.dialogs;

import com.bosch.tt.dw.water.bosch.R;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

public final class ShowSimpleInfoDialog implements Runnable {

  public final DialogHost host;

  public final String hint;

  public final ConfirmListener listener;

  public final boolean cancelable;

  public ShowSimpleInfoDialog(final DialogHost host, final ConfirmListener listener, final String hint) {
    this.host = host;
    this.hint = hint;
    this.listener = listener;
    // Fixed to false and passed only to the builder; the built fragment gets no setCancelable
    // call.
    this.cancelable = false;
  }

  @Override
  public void run() {
    MessageDialogFragment.MessageDialogBuilder builder = new MessageDialogFragment.MessageDialogBuilder(
        host.getBaseContext().getResources().getString(R.string.info));
    builder.questionTitle = hint;
    BaseDialog fragment = builder
        .listener(listener)
        .isCancelable(cancelable)
        .build();

    fragment.show(host.getSupportFragmentManager(), "InfoDialog");
  }
}
