/*
 * Applies a row tap in an OptionListDialog to the dialog's shared options list, according to its
 * list type. It then gives the adapter a fresh copy of that list and redraws it.
 */
package app.dialogs;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class OptionItemClickListener implements AdapterView.OnItemClickListener {

  public final OptionListDialog dialog;

  public OptionItemClickListener(OptionListDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    String TAG = OptionListDialog.TAG;
    OptionListDialog dialog = this.dialog;

    switch (dialog.listType) {
      case DIALOG_LIST_MULTIPLE_OPTIONS:
        dialog.options.get(position).selected = !dialog.options.get(position).selected;
        break;
      // Exclusive lists keep exactly one selection: tapping row 1 of three leaves the flags
      // [false, true, false].
      case DIALOG_LIST_EXCLUSIVE_OPTIONS:
        for (int index = 0; index < dialog.options.size(); ++index) {
          if (index != position) {
            dialog.options.get(index).selected = false;
          } else {
            dialog.options.get(index).selected = true;
          }
        }
        break;
      // Action lists report the tapped position to the dialog's listener, which must be a
      // ValueChangeListener, and close at once.
      case DIALOG_LIST_ACTIONS:
        ((ValueChangeListener) dialog.listener).onValueChanged(position);
        dialog.getDialog().cancel();
        break;
      default:
        Log.e(TAG, "Unknown element");
    }

    OptionListAdapter adapter = dialog.adapter;
    ArrayList<OptionItem> options = dialog.options;
    adapter.options = new ArrayList<>(options);
    adapter.notifyDataSetChanged();
  }
}
