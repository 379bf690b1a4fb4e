package app.dialogs;

/** Extends {@link ConfirmListener} with a further callback. */
public interface ConfirmCallback extends ConfirmListener {

  /**
   * Extra confirm callback on top of those inherited from ConfirmListener.
   */
  void onConfirm2();
}
