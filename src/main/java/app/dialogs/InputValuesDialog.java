package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.dw.water.bosch.R;

import java.util.ArrayList;

import validation.InputValidator;

/**
 * Shows one or two labelled input rows. Confirm checks required fields, writes the entered text
 * back into the items and passes them to the listener.
 */
public final class InputValuesDialog extends BaseDialog {

  /**
   * Log tag.
   */
  public final String tag = InputValuesDialog.class.getSimpleName();

  /**
   * Declares message hint.
   */
  public String hint;

  /**
   * Declares the label showing the input label and unit.
   */
  public BoschTextView unitLabel;

  /**
   * Declares an edit text field to insert a value.
   */
  public EditText inputField;

  /**
   * Declares the error text view to be shown in case the input is not valid.
   */
  public BoschTextView errorView;

  /**
   * Declares the hint text view.
   */
  public BoschTextView hintView;

  /**
   * Declares the ArrayList for all the items to be shown in this dialog.
   */
  public ArrayList<InputItem> inputItems;

  /**
   * Declares scroll container.
   */
  public LinearLayout scrollContainer;

  public ArrayList<EditText> inputFields = new ArrayList<EditText>();

  public ArrayList<ContextTextHolder> errorViews = new ArrayList<ContextTextHolder>();

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before the arguments are read, so it holds even when no arguments exist.
    isCancelable = true;

    if (getArguments() != null) {
      title = getArguments().getString("title");

      if (getArguments().getString("message_hint") != null) {
        hint = getArguments().getString("message_hint");
      }

      // The arguments must hold "input_items". Otherwise inputItems stays null and onCreateView
      // fails on size().
      if (getArguments().getParcelableArrayList("input_items") != null) {
        inputItems = getArguments().getParcelableArrayList("input_items");
      }
    }
  }

  @Override
  public View onCreateView(final LayoutInflater aInflater,
                           final ViewGroup aContainer,
                           final Bundle savedInstanceState) {
    View view = super.onCreateView(aInflater, aContainer, savedInstanceState);

    LayoutInflater inflater =
        (LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Root view of the dialog content
    RelativeLayout messageDialog;

    // Limit the number of items to be shown in the dialog to 2 items
    if (inputItems.size() > 2) {
      throw new IndexOutOfBoundsException("Number of items exceed the limit");
    }

    // Each item needs a non-empty label or unit. Otherwise the dialog fails before any view is
    // inflated. Zero items gives a dialog with only the hint.
    for (InputItem item : inputItems) {
      if ((item.label == null || item.label.isEmpty()) && (item.unit == null || item.unit.isEmpty())) {
        throw new IllegalArgumentException("InputLabel or InputUnit must be defined and not empty");
      }
    }

    messageDialog = (RelativeLayout) inflater.inflate(R.layout.ly_insert_values_dialog, null);
    // Pairing item view of the dialog
    hintView = messageDialog.findViewById(R.id.message_hint);
    this.scrollContainer = messageDialog.findViewById(R.id.scroll_input_dialog);

    // Creating one input row for each element of the input list
    for (InputItem inputItem : inputItems) {
      RelativeLayout newView = (RelativeLayout) inflater.inflate(R.layout.ly_input_dialog_item, null);
      // These fields are overwritten on each pass and end up pointing at the last row. Per-row
      // access goes through inputFields and errorViews.
      this.unitLabel = newView.findViewById(R.id.label_unit);
      this.inputField = newView.findViewById(R.id.edit_text_set_value);
      this.errorView = newView.findViewById(R.id.edit_text_error_message);
      ContextTextHolder contextTextHolder = new ContextTextHolder(getActivity(), errorView);
      // errorViews and inputFields are filled in the same order as inputItems, so one index
      // addresses all three.
      errorViews.add(contextTextHolder);
      inputField.setInputType(inputItem.inputType);
      inputFields.add(inputField);
      // Example: label "Flow", unit "l/min" gives "Flow (l/min)". Unit only gives " (l/min)" with
      // a leading space.
      StringBuilder unitText = new StringBuilder();

      if (inputItem.label != null && !inputItem.label.isEmpty()) {
        unitText.append(inputItem.label);
      }

      if (inputItem.unit != null && !inputItem.unit.isEmpty()) {
        unitText.append(" (").append(inputItem.unit).append(")");
      }

      unitLabel.setText(unitText.toString());

      // A null or empty value leaves the field blank.
      if (inputItem.value != null && !inputItem.value.isEmpty()) {
        inputField.setText(inputItem.value);
      }

      scrollContainer.addView(newView);
    }

    getLayoutPlaceHolder().addView(messageDialog);

    // The hint row is removed from the layout when there is no hint text.
    if (this.hint != null && !this.hint.isEmpty()) {
      hintView.setText(this.hint);
    } else {
      hintView.setVisibility(View.GONE);
    }

    return view;
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.dialog_base_button_confirm) {

      // Initialize boolean for input verification
      boolean invalidInput = false;

      // Every field is checked without stopping early, so all required-field errors show at once.
      for (int pos = 0; pos < inputItems.size(); ++pos) {
        // Check for an empty input
        boolean emptyField = InputValidator.getChars(inputFields.get(pos)).length == 0;

        // A required empty field keeps its previous value. An optional empty field stores the
        // empty text.
        if (emptyField && inputItems.get(pos).required) {
          String errorMessage = getActivity().getString(R.string.register_field_required);
          InputValidator.showError(errorViews.get(pos), inputFields.get(pos), errorMessage);
          invalidInput = true;
        } else {
          // Values go into the argument list itself, which is then handed to the listener.
          inputItems.get(pos).value = inputFields.get(pos).getText().toString();
        }
      }

      // If all values are valid, close this dialog
      if (!invalidInput) {
        // The listener must be an InputValuesListener for this cast to succeed.
        if (this.listener != null) {
          // Pass the item list to the listener
          ((InputValuesListener) listener).onConfirm(inputItems);
        }
        setIsNotDismiss();
        getDialog().cancel();
      }
    } else if (view.getId() == R.id.dialog_base_button_cancel) {
      // The listener hears onCancel before the base cancel handling runs.
      if (this.listener != null) {
        ((InputValuesListener) listener).onCancel();
      }
      onCancelPressed();
    } else {
      Log.e(tag, "Unknown view clicked");
    }
  }

  /**
   * Builds an InputValuesDialog. The hint and items travel in the fragment arguments.
   */
  public static final class InputValuesDialogBuilder extends Builder {

    public String hint;

    public ArrayList<InputItem> items;

    /**
     * Initiates a builder for this dialog.
     *
     * @param title dialog title
     */
    public InputValuesDialogBuilder(final String title) {
      super(title);
      // Defaults to an empty list, so build() puts an empty list unless items is replaced with
      // null.
      this.items = new ArrayList<>();
    }

    /**
     * Creates a dialog instance of type InputValuesDialog.
     *
     * @return dialog instance of type {@link BaseDialog}
     */
    @Override
    public BaseDialog build() {
      InputValuesDialog dialog = new InputValuesDialog();

      if (listener != null) {
        dialog.setListener(listener);
      }

      if (this.confirmButtonText != null) {
        dialog.setConfirmationTextView(this.confirmButtonText);
      }

      if (this.cancelButtonText != null) {
        dialog.setCancelTextView(this.cancelButtonText);
      }

      // The base arguments come first. The hint and items are added on top.
      Bundle bundle = super.prepareBaseArguments();

      // set the hint if not null
      if (hint != null) {
        bundle.putString("message_hint", hint);
      }

      // add the items to be shown in the dialog
      if (items != null) {
        bundle.putParcelableArrayList("input_items", items);
      }

      dialog.setArguments(bundle);
      return dialog;
    }
  }
}
