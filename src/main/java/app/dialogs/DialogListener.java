package app.dialogs;

/**
 * Marker for the listeners a {@link BaseDialog} reports to; the dialog checks which of them it has.
 */
public interface DialogListener {
}
