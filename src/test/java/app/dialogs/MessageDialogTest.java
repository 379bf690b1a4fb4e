/*
 * Launches each message dialog on DialogTestHost, reads the texts it puts into its views by id,
 * and taps its buttons. The callback records onConfirm as "confirm" and onConfirm2 as "cancel", so
 * calls shows which button reported and how often.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The message dialog launchers (the exit question's ShowInfoDialog runs in BaseActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

  final DialogTestHost test = new DialogTestHost();
  final List<String> calls = new ArrayList<>();
  final ConfirmCallback callback = new ConfirmCallback() {
    @Override
    public void onConfirm() {
      calls.add("confirm");
    }

    @Override
    public void onConfirm2() {
      calls.add("cancel");
    }
  };

  @Test
  public void twoButtonDialogsReportConfirmAndCancelOnce() {
    // Argument order: title, description, then the cancel-button text and the confirm-button text,
    // as the assertions below show.
    test.run(new ShowWarningDialog(test.host, "Available after payment", "Buy it now?", "Cancel", "Buy", callback));
    BaseDialog warning = test.dialog("WarningDialog");
    // The header text comes from the dialog kind; it is not one of the arguments.
    assertEquals("Warning", text(warning, R.id.dialog_base_header_text));
    assertEquals("Available after payment", text(warning, R.id.dialog_message_text));
    assertEquals("Buy it now?", text(warning, R.id.dialog_message_description));
    assertEquals("Cancel", text(warning, R.id.cancel_button_text));
    assertEquals("Buy", text(warning, R.id.ok_button_text));
    test.tap("WarningDialog", R.id.dialog_base_button_confirm);
    assertEquals(List.of("confirm"), calls);
    assertNull(test.dialog("WarningDialog"));

    // This launcher takes the callback before its texts, and its description view stays hidden.
    test.run(new ShowConnectionInfoDialog(test.host, callback, "Info", "Does the appliance have a display?", "No", "Yes"));
    BaseDialog question = test.dialog("InfoDialog");
    assertFalse(DialogTestHost.shown(question.requireView().findViewById(R.id.dialog_message_description)));
    // Cancel here calls onConfirm2, recorded as "cancel" after the warning's "confirm".
    test.tap("InfoDialog", R.id.dialog_base_button_cancel);
    assertEquals(List.of("confirm", "cancel"), calls);
    assertNull(test.dialog("InfoDialog"));
  }

  @Test
  public void oneButtonDialogsShowOnlyTheirConfirmButton() {
    test.run(new ShowAlertDialog(test.host, "Wrong password", "Enter the password again.", callback));
    BaseDialog alert = test.dialog("AlertDialog");
    assertEquals("Alert", text(alert, R.id.dialog_base_header_text));
    assertFalse(DialogTestHost.shown(alert.cancelButton));
    test.tap("AlertDialog", R.id.dialog_base_button_confirm);
    assertEquals(List.of("confirm"), calls);

    // Called directly rather than through test.run, so the looper is idled here before the dialog
    // is looked up.
    Constants.showMessageDialog(test.host, "Location access was denied.");
    DialogTestHost.idle();
    // This dialog shares the "InfoDialog" tag with the connection-info dialog.
    BaseDialog message = test.dialog("InfoDialog");
    assertEquals("Info", text(message, R.id.dialog_base_header_text));
    assertEquals("Location access was denied.", text(message, R.id.dialog_message_text));
    assertFalse(DialogTestHost.shown(message.cancelButton));
    assertTrue(DialogTestHost.shown(message.confirmButton));
    test.tap("InfoDialog", R.id.dialog_base_button_confirm);
    assertNull(test.dialog("InfoDialog"));
  }

  /**
   * requireView throws if the dialog has no view yet, and the cast fails if id is not a TextView.
   */
  static String text(BaseDialog dialog, int id) {
    return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
  }
}
