/*
 * Checks one EditText against the rules held in its builder and shows the message of the first
 * rule that fails, in the order required, minimum length, match, or hides the error view when all
 * pass. The builder fixes the context, field and error view, and its public required, minLength
 * and matchText are set before build(). isValid reads the field's text anew on each call, so it
 * can run again after every edit.
 */
package validation;

import android.content.Context;
import android.widget.EditText;

import com.bosch.de.tt.prowaterheater.R;

import app.dialogs.ContextTextHolder;

/**
 * A field with its rules: required, a minimum length and a text it must match. isValid shows the
 * first rule that fails in the field's error view, or hides the error.
 */
public final class ValidatedField {

  public final ValidatedFieldBuilder rules;

  public ValidatedField(ValidatedFieldBuilder rules) {
    this.rules = rules;
  }

  public boolean isValid() {
    String text = rules.field.getText().toString();
    String error = null;
    // An empty field fails only when required; minLength and matchText are never checked on empty
    // text, so an optional empty field passes even with minLength 8.
    if (text.isEmpty()) {
      if (rules.required) {
        error = rules.context.getString(R.string.register_field_required);
      }
    } else if (text.length() < rules.minLength) {
      error = String.format(rules.context.getString(R.string.register_field_min_length), rules.minLength);
    } else if (rules.matchText != null && !text.equals(rules.matchText.toString())) {
      error = rules.context.getString(R.string.register_field_no_match);
    }
    if (error != null) {
      InputValidator.showError(rules.errorHandler, rules.field, error);
      return false;
    }
    InputValidator.bindErrorHandler(rules.errorHandler, rules.field);
    return true;
  }

  public static final class ValidatedFieldBuilder {
    public final Context context;
    public final EditText field;
    public final ContextTextHolder errorHandler;
    public boolean required;
    public int minLength;
    public CharSequence matchText;

    public ValidatedFieldBuilder(Context context, EditText field, ContextTextHolder errorHandler) {
      this.context = context;
      this.field = field;
      this.errorHandler = errorHandler;
    }

    public ValidatedField build() {
      return new ValidatedField(this);
    }
  }
}
