/*
 * Opens a picker dialog through PickerLauncher and records its listener calls: the chosen value on
 * confirm, "cancel" on cancel. SetpointListener exists so one anonymous object can act as both
 * PickerListener and ConfirmCallback.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bosch.de.tt.prowaterheater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogTest {

  final DialogTestHost test = new DialogTestHost();
  final List<String> calls = new ArrayList<>();

  abstract static class SetpointListener implements PickerListener, ConfirmCallback {
  }

  final SetpointListener listener = new SetpointListener() {
    @Override
    public void onValueSelected(int value) {
      calls.add("value " + value);
    }

    @Override
    public void onConfirm() {
      calls.add("confirm");
    }

    @Override
    public void onConfirm2() {
      calls.add("cancel");
    }
  };

  PickerDialog showPicker() {
    test.run(new PickerLauncher(30, 10, 5, 20, test.host, listener, "Temperature", "°C"));
    return test.dialog("PickerDialog");
  }

  @Test
  public void wheelStartsAtTheCurrentValueAndConfirmOrCancelIsReported() {
    PickerDialog dialog = showPicker();
    // With these arguments the wheel has five rows and starts on row 2; moving to row 3 confirms
    // as 25.
    assertEquals(5, dialog.wheelView.getViewAdapter().getItemsCount());
    assertEquals(2, dialog.wheelView.getCurrentItem());
    assertEquals("°C", dialog.labelView.getText().toString());

    dialog.wheelView.setCurrentItem(3);
    test.tap("PickerDialog", R.id.dialog_base_button_confirm);

    // Confirm reports the value alone; onConfirm is not called, or "confirm" would follow it.
    assertEquals(List.of("value 25"), calls);
    assertNull(test.dialog("PickerDialog"));

    // A second dialog; calls keeps its earlier entry, so the cancel is appended after it.
    showPicker();
    test.tap("PickerDialog", R.id.dialog_base_button_cancel);
    assertEquals(List.of("value 25", "cancel"), calls);
    assertNull(test.dialog("PickerDialog"));
  }
}
