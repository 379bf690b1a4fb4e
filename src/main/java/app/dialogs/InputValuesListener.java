package app.dialogs;

import java.util.ArrayList;

/**
 * Specifies methods which have to be implemented by clients that use {@link InputValuesDialog}.
 */
public interface InputValuesListener extends DialogListener
{
    /**
     * Triggered when the dialog gets confirmed.
     *
     * @param itemList List of {@link InputItem} containing up to 2 items
     */
    void onConfirm(ArrayList<InputItem> itemList);

    /**
     * Triggered when the dialog is cancelled.
     */
    void onCancel();
}
