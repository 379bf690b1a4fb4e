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

  void showExitQuestion() {
    test.run(new ShowInfoDialog(test.host, callback, "Exit", "Leave the app?", "The connection closes.", "No", "Yes"));
  }

  @Test
  public void infoDialogShowsItsTextsAndReportsConfirm() {
    showExitQuestion();
    BaseDialog dialog = test.dialog("InfoDialog");
    assertEquals("Exit", text(dialog, R.id.dialog_base_header_text));
    assertEquals("Leave the app?", text(dialog, R.id.dialog_message_text));
    assertEquals("The connection closes.", text(dialog, R.id.dialog_message_description));
    assertEquals("No", text(dialog, R.id.cancel_button_text));
    assertEquals("Yes", text(dialog, R.id.ok_button_text));

    test.tap("InfoDialog", R.id.dialog_base_button_confirm);

    assertEquals(List.of("confirm"), calls);
    assertNull(test.dialog("InfoDialog"));
  }

  @Test
  public void cancelIsReportedOnceAsTheSecondMethod() {
    showExitQuestion();

    test.tap("InfoDialog", R.id.dialog_base_button_cancel);

    assertEquals(List.of("cancel"), calls);
    assertNull(test.dialog("InfoDialog"));
  }

  @Test
  public void messageDialogHasOnlyItsConfirmButton() {
    Constants.showMessageDialog(test.host, "Location access was denied.");
    DialogTestHost.idle();
    BaseDialog dialog = test.dialog("InfoDialog");

    assertEquals("Info", text(dialog, R.id.dialog_base_header_text));
    assertEquals("Location access was denied.", text(dialog, R.id.dialog_message_text));
    assertFalse(DialogTestHost.shown(dialog.requireView().findViewById(R.id.dialog_message_description)));
    assertFalse(DialogTestHost.shown(dialog.cancelButton));
    assertTrue(DialogTestHost.shown(dialog.confirmButton));

    test.tap("InfoDialog", R.id.dialog_base_button_confirm);
    assertNull(test.dialog("InfoDialog"));
  }

  static String text(BaseDialog dialog, int id) {
    return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
  }
}
