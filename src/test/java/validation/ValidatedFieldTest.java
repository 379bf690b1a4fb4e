/*
 * Builds a required, length-checked password field and a repeat field that must match it, and
 * checks each message the shared error view shows.
 */
package validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.bosch.tt.boschcontrols.view.BoschTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialogs.ContextTextHolder;

@RunWith(RobolectricTestRunner.class)
public class ValidatedFieldTest {

  final Context context = RuntimeEnvironment.getApplication();
  final EditText password = new EditText(context);
  final EditText repeat = new EditText(context);
  final BoschTextView error = new BoschTextView(context);

  /**
   * Every builder is marked required and reports into the one error view, so each check overwrites
   * the message of the one before.
   */
  ValidatedField.ValidatedFieldBuilder rules(EditText field) {
    ValidatedField.ValidatedFieldBuilder rules =
        new ValidatedField.ValidatedFieldBuilder(context, field, new ContextTextHolder(context, error));
    rules.required = true;
    return rules;
  }

  void assertInvalid(ValidatedField field, String message) {
    assertFalse(field.isValid());
    assertEquals(View.VISIBLE, error.getVisibility());
    assertEquals(message, error.getText().toString());
  }

  @Test
  public void requiredMinimumLengthAndMatchRules() {
    ValidatedField.ValidatedFieldBuilder passwordRules = rules(password);
    passwordRules.minLength = 12;
    ValidatedField passwordField = passwordRules.build();

    // An empty field shows the required message, not the length message.
    assertInvalid(passwordField, "This field is required.");
    password.setText("short");
    // Five characters against a minimum of 12.
    assertInvalid(passwordField, "Enter at least 12 characters.");
    // a gateway password read from a QR code has 19 characters
    password.setText("ABCDEFGHIJKLMNOPQRS");
    assertTrue(passwordField.isValid());
    // A passing check hides the error view again.
    assertEquals(View.GONE, error.getVisibility());

    ValidatedField.ValidatedFieldBuilder repeatRules = rules(repeat);
    // The repeat field compares against the password field's text.
    repeatRules.matchText = password.getText();
    ValidatedField repeatField = repeatRules.build();
    // Both have 19 characters and only the last one differs, which alone fails the match.
    repeat.setText("ABCDEFGHIJKLMNOPQRX");
    assertInvalid(repeatField, "The passwords do not match.");
    repeat.setText("ABCDEFGHIJKLMNOPQRS");
    assertTrue(repeatField.isValid());
  }
}
