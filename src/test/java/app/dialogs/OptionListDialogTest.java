/*
 * Shows the country list and an action list on DialogTestHost and records each reported row index
 * in results. Rows are tapped through ListView.performItemClick, which reaches the list's item
 * click listener as a real tap does, and labels are read back from the adapter's OptionItems.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.util.ProWaterDialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionListDialogTest {

  final DialogTestHost test = new DialogTestHost();
  final List<Integer> results = new ArrayList<>();

  @Test
  public void countryDialogPreselectsTheSimCountryAndReportsTheChosenRow() {
    TelephonyManager telephony = (TelephonyManager) test.host.getSystemService(Context.TELEPHONY_SERVICE);
    // The SIM country "es" is what row 6, Spain, is expected to be preselected from.
    shadowOf(telephony).setSimCountryIso("es");

    ProWaterDialogUtils.showAutomaticLocationDialog(test.host, results::add, true);
    DialogTestHost.idle();
    OptionListDialog dialog = test.dialog("ExclusiveOptionsDialog");

    assertEquals("Select your country", MessageDialogTest.text(dialog, R.id.dialog_base_header_text));
    assertEquals("Spain", label(dialog, 6));
    assertTrue(dialog.options.get(6).selected);
    tapRow(dialog, 3);
    // Single choice: selecting row 3 clears row 6.
    assertFalse(dialog.options.get(6).selected);

    test.tap("ExclusiveOptionsDialog", R.id.dialog_base_button_confirm);

    // The reported index is the tapped row, 3, not the preselected 6.
    assertEquals(List.of(3), results);
    assertNull(test.dialog("ExclusiveOptionsDialog"));
  }

  @Test
  public void actionRowTapReportsTheRowAndCloses() {
    ArrayList<OptionItem> gateways = Constants.createOptions(-1, List.of("Demo one", "Demo two"));
    test.run(new ShowActionListDialog(test.host, results::add, "Demo", gateways));
    OptionListDialog dialog = test.dialog("ActionListDialog");
    // An action list has no confirm step: tapping a row reports it.
    assertFalse(DialogTestHost.shown(dialog.confirmButton));

    tapRow(dialog, 1);
    // The extra idle lets the dismissal started by the row tap finish before the tag lookup.
    DialogTestHost.idle();

    assertEquals(List.of(1), results);
    assertNull(test.dialog("ActionListDialog"));
  }

  static String label(OptionListDialog dialog, int row) {
    return ((OptionItem) dialog.listView.getAdapter().getItem(row)).label;
  }

  static void tapRow(OptionListDialog dialog, int row) {
    ListView list = dialog.listView;
    // getView builds a fresh row view for the position; the row number is passed as the item id as
    // well.
    list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
  }
}
