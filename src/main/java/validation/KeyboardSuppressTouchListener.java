package validation;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Consumes touches on a field that may no longer be edited, and keeps its keyboard closed.
 */
public final class KeyboardSuppressTouchListener implements View.OnTouchListener {

  public final EditText field;

  public KeyboardSuppressTouchListener(EditText field) {
    this.field = field;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    InputValidator.hideKeyboard(field);
    return true;
  }
}
