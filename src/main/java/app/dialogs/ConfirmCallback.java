package app.dialogs;

/** Extends {@link ConfirmListener} with a further callback. */
public interface ConfirmCallback extends ConfirmListener {

  /**
   * Called when the dialog closes through its cancel button, or without a button.
   */
  void onConfirm2();
}
