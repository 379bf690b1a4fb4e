package app.dialogs;

/**
 * Public interface definition of a callback to be invoked when interacting with
 * the cancel dialog. The button text is configurable in the instance of the
 * {@link BaseDialog}.
 */
public interface CancelListener extends DialogListener {

    // Define the events that the fragment will use to communicate

    /**
     * Called by the dialog instance when the cancel button is clicked. This
     * Method handles the logic after the user click on the cancel button
     * if any is needed.
     */
    void onCancel();

}
