/*
 * Shows input dialogs on DialogTestHost and records each listener call in calls as a string, so
 * the tests check both what was reported and how often. On confirm only the first item's value is
 * recorded.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputType;

import com.bosch.de.tt.prowaterheater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputValuesDialogTest {

  final DialogTestHost test = new DialogTestHost();
  final List<String> calls = new ArrayList<>();
  final InputValuesListener listener = new InputValuesListener() {
    @Override
    public void onConfirm(ArrayList<InputItem> itemList) {
      calls.add("confirm " + itemList.get(0).value);
    }

    @Override
    public void onCancel() {
      calls.add("cancel");
    }
  };

  InputValuesDialog showPriceDialog() {
    ArrayList<InputItem> items = new ArrayList<>();
    // One required number field that starts empty, so the first confirm fails.
    items.add(new InputItem("Price", "EUR/m3", "", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, true));
    test.run(new ShowSettingsInputDialog(test.host, listener, "Water cost", items));
    return test.dialog("InputDialog");
  }

  @Test
  public void requiredFieldBlocksConfirmUntilFilled() {
    InputValuesDialog dialog = showPriceDialog();
    // The label joins the item's name and unit as "name (unit)".
    assertEquals("Price (EUR/m3)", dialog.unitLabel.getText().toString());

    test.tap("InputDialog", R.id.dialog_base_button_confirm);

    // A failed check reports nothing and leaves the dialog findable under its tag, with the error
    // text shown instead.
    assertTrue(calls.isEmpty());
    assertTrue(DialogTestHost.shown(dialog.errorView));
    assertEquals("This field is required.", dialog.errorView.getText().toString());
    assertNotNull(test.dialog("InputDialog"));

    // Setting the text directly, without typing, is enough for the next confirm to pass.
    dialog.inputField.setText("1.5");
    test.tap("InputDialog", R.id.dialog_base_button_confirm);

    assertEquals(List.of("confirm 1.5"), calls);
    // After a successful confirm the dialog is dismissed, so its tag no longer finds it.
    assertNull(test.dialog("InputDialog"));
  }

  @Test
  public void operationDialogShowsItsHintAndReportsCancelOnce() {
    ArrayList<InputItem> items = new ArrayList<>();
    items.add(new InputItem("Water price", "EUR/m3", "1.5", InputType.TYPE_CLASS_NUMBER, true));
    items.add(new InputItem("Gas price", "EUR/kWh", "0.1", InputType.TYPE_CLASS_NUMBER, true));
    test.run(new ShowOperationInputDialog(test.host, listener, "Costs", "Prices of the last operations", items));
    InputValuesDialog dialog = test.dialog("InputDialog");
    assertEquals("Prices of the last operations", dialog.hintView.getText().toString());
    // One input field per item.
    assertEquals(2, dialog.inputFields.size());

    test.tap("InputDialog", R.id.dialog_base_button_cancel);

    // Cancel reports onCancel alone, even though both fields hold values.
    assertEquals(List.of("cancel"), calls);
    assertNull(test.dialog("InputDialog"));
  }
}
