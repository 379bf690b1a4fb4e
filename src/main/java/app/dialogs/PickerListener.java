/*
 * Callback for PickerDialog: onValueSelected receives the confirmed wheel number.
 */
package app.dialogs;

public interface PickerListener extends DialogListener {

  void onValueSelected(int value);

}
