/*
 * Receives the chosen index, or -1, from an exclusive list dialog.
 */
package app.dialogs;

public interface OptionSelectListener extends DialogListener {

  void onOptionSelected(int index);
}
