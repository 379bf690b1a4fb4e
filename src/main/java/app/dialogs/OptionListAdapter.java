/*
 * Builds the rows of an option list dialog, choosing a checkbox, radio button or text-only row
 * layout from the list type and filling it from the OptionItem at each position. Rows are recycled
 * through a ViewHolder kept as the view tag, so a row's widgets are looked up only when it is
 * first inflated.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bosch.tt.dw.water.bosch.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {

  /**
   * Declares the list type, which selects the row layout.
   */
  public OptionListType listType;

  /**
   * Declares the list of options to be displayed.
   */
  public ArrayList options;

  /**
   * Declares the context of this adapter.
   */
  public Context context;

  public OptionListAdapter(final Context context, OptionListType type,
                           ArrayList<OptionItem> options) {
    super();
    listType = type;
    this.options = options;
    this.context = context;
  }

  @Override
  public int getCount() {
    // The count follows whatever list is in options; the click listener swaps in a copy before
    // each refresh.
    return options.size();
  }

  @Override
  public Object getItem(final int position) {
    return options.get(position);
  }

  @Override
  public long getItemId(final int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView,
                      final ViewGroup parent) {
    ViewHolder holder;

    // A recycled view already carries a holder made for this adapter's single list type, so only a
    // fresh row inflates a layout.
    if (convertView == null) {
      LayoutInflater inflater =
        (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      switch (listType) {
        case DIALOG_LIST_MULTIPLE_OPTIONS:
          convertView = inflater.inflate(R.layout.dialog_row_multiple, null);
          holder = new ViewHolder();
          holder.checkBox = convertView.findViewById(R.id.dialog_checkbox_button);
          break;
        case DIALOG_LIST_EXCLUSIVE_OPTIONS:
          convertView = inflater.inflate(R.layout.dialog_row_exclusive, null);
          holder = new ViewHolder();
          holder.radioButton = convertView.findViewById(R.id.dialog_radio_button);
          break;
        // Action lists, and any other type, get a text-only row, so both control fields of the
        // holder stay null.
        default:
          convertView = inflater.inflate(R.layout.dialog_row_actions, null);
          holder = new ViewHolder();
          break;
      }

      holder.label = convertView.findViewById(R.id.dialog_text);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // Set list item label
    holder.label.setText(((OptionItem) options.get(position)).label);

    // Only the control that the layout has is non-null, so checkbox rows run this block, radio
    // rows run the next one, and action rows run neither; a disabled option still shows its
    // checked state but is drawn disabled.
    if (holder.checkBox != null) {
      holder.checkBox.setEnabled(!((OptionItem) options.get(position)).disabled);
      holder.checkBox.setChecked(((OptionItem) options.get(position)).selected);
    }

    if (holder.radioButton != null) {
      holder.radioButton.setEnabled(!((OptionItem) options.get(position)).disabled);
      holder.radioButton.setChecked(((OptionItem) options.get(position)).selected);
    }

    return convertView;
  }

  /**
   * Caches a row's widgets; any field that the chosen layout lacks stays null.
   */
  public static final class ViewHolder {

    public CheckBox checkBox;

    public RadioButton radioButton;

    public TextView label;
  }
}
