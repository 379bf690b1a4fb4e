package validation;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.dialogs.ContextTextHolder;

/**
 * Reads input fields and shows or clears the error text that belongs to a field.
 */
public final class InputValidator {

  /** The field's text as a fresh array, which the caller may wipe after use. */
  public static char[] getChars(EditText field) {
    Editable text = field.getText();
    char[] chars = new char[text.length()];
    text.getChars(0, text.length(), chars, 0);
    return chars;
  }

  /** Shows the message in the field's error view. */
  public static void showError(ContextTextHolder errorHandler, EditText field, String message) {
    errorHandler.textView.setText(message);
    errorHandler.textView.setVisibility(View.VISIBLE);
  }

  /** Hides the field's error view, as the field counts as valid again. */
  public static void bindErrorHandler(ContextTextHolder errorHandler, EditText field) {
    errorHandler.textView.setVisibility(View.GONE);
  }

  /** Hides the soft keyboard of the activity's focused view. */
  public static void hideKeyboard(Activity activity) {
    View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
    hideKeyboard(view);
  }

  public static void hideKeyboard(View view) {
    InputMethodManager inputManager =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }
}
