/*
 * Shows a list of OptionItem rows inside the base dialog and reports the outcome to a listener
 * whose interface depends on the list type. onCreate reads the title, icon, list type, options and
 * cancelability from the arguments. onCreateView then builds the adapter over that same options
 * list and attaches an OptionItemClickListener, which changes the options in place. On confirm,
 * exclusive lists report the chosen index and multiple-option lists call the listener's onCancel;
 * action lists hide the confirm button and report taps through the click listener.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bosch.tt.dw.water.bosch.R;

import java.util.ArrayList;
import java.util.Objects;

public final class OptionListDialog extends BaseDialog {

  /**
   * Log tag.
   */
  public static final String TAG = OptionListDialog.class.getSimpleName();

  /**
   * Declares the ListView of this dialog.
   */
  public ListView listView;

  /**
   * Declares the list of options to be displayed.
   */
  public ArrayList<OptionItem> options;

  /**
   * Declare the type of this list dialog.
   */
  public OptionListType listType;

  /**
   * Declares the adapter of the ListView of this dialog.
   */
  public OptionListAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    options = new ArrayList<>();

    if (bundle != null) {
      isCancelable = true;
      title = bundle.getString("title");
      iconId = bundle.getInt("icon");
      listType = bundle.getParcelable("list_type");
      options = bundle.getParcelableArrayList("options_list");
      // This replaces the true set above, so the dialog's cancelability follows the
      // negative_button flag; a missing key yields false.
      isCancelable = bundle.getBoolean("negative_button");
    }

    Objects.toString(listType);
    options.size();
  }

  @Override
  public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer,
                           Bundle savedInstanceState) {
    View view = super.onCreateView(aInflater, aContainer, savedInstanceState);
    LayoutInflater inflater = (LayoutInflater) getActivity().getBaseContext()
                              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Initiate dialog view
    LinearLayout listDialog;
    listDialog = (LinearLayout) inflater.inflate(R.layout.ly_list_dialog, null);
    listView = listDialog.findViewById(R.id.list_dialog);

    // Add the options container to the dialog
    getLayoutPlaceHolder().addView(listDialog);

    // Initiate the options adapter
    adapter = new OptionListAdapter(getActivity().getBaseContext(), listType,
                                    options);

    listView.setAdapter(adapter);

    // The click listener reads and changes this dialog's options, listType, adapter and listener
    // fields directly, so they must be set before any tap.
    listView.setOnItemClickListener(new OptionItemClickListener(this));

    // If it is an action list, hide the confirm button
    if (listType.equals(OptionListType.DIALOG_LIST_ACTIONS)) {
      // Action lists close through a row tap instead, so the confirm button is hidden.
      confirmButton.setVisibility(View.GONE);
    }

    return view;
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.dialog_base_button_confirm) {
      if (this.listener != null) {
        switch (listType) {
          case DIALOG_LIST_EXCLUSIVE_OPTIONS:
            // Stays -1 when nothing is selected; otherwise the last selected index wins. For
            // example, flags [false, true, false] give 1.
            int selectedOption = -1;

            for (int index = 0; index < options.size(); ++index) {
              if (options.get(index).selected) {
                selectedOption = index;
              }
            }

            ((OptionSelectListener) this.listener).onOptionSelected(selectedOption);
            break;
          case DIALOG_LIST_MULTIPLE_OPTIONS:
            ArrayList<OptionItem> answers = new ArrayList<>();

            for (OptionItem option : options) {
              answers.add(option);
            }

            ((CancelListener) this.listener).onCancel();
            break;
          default:
            break;
        }
      }

      // Runs for every list type once confirm is pressed, whether or not a listener is set.
      setIsNotDismiss();
      getDialog().cancel();
    } else if (view.getId() == R.id.dialog_base_button_cancel) {
      onCancelPressed();
    } else {
      Log.e(TAG, "Unknown view clicked");
    }
  }
}
