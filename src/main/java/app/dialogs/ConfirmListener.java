package app.dialogs;

/**
 * Public interface definition of a callback to be invoked when interacting with
 * the confirm dialog. The button text is customizable in the instance of the
 * {@link BaseDialog}.
 */
public interface ConfirmListener extends DialogListener {

    // Define the events that the fragment will use to communicate

    /**
     * Called by the dialog instance when the confirm button is clicked.
     * This Method handles the logic after the user click on the confirm
     * button if any is needed.
     */
    void onConfirm();

}
