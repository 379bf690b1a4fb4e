/*
 * Dialog listener variant that receives an int through onValueChanged.
 */
package app.dialogs;

public interface ValueChangeListener extends DialogListener {
  void onValueChanged(int value);
}
