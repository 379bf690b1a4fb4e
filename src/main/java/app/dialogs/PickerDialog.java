/*
 * Shows a number wheel inside the BaseDialog placeholder and reports the chosen number to a
 * PickerListener. onCreate reads range, step, start value, cyclic flag and label from the
 * arguments PickerLauncher writes, onCreateView builds the wheel from them, and onClick turns the
 * wheel index back into a value.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.dw.water.bosch.R;

import antistatic.spinnerwheel.AbstractWheel;
import wheel.AbstractWheelAdapter;

/**
 * Dialog with a wheel picker.
 */
public final class PickerDialog extends BaseDialog {
  public static final String TAG = PickerDialog.class.getSimpleName();
  public int minValue = 0;
  public int maxValue = 30;
  public int currentValue = 0;
  public int step = 1;
  public AbstractWheel wheelView;
  public BoschTextView labelView;
  public boolean cyclic = true;
  public String label = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Any arguments make the cancel button visible in BaseDialog.onCreateView.
      isCancelable = true;
      title = bundle.getString(ARG_TITLE);
      iconId = bundle.getInt(ARG_ICON);
      // Missing int keys read as 0; a step of 0 would make NumberWheelAdapter divide by zero.
      minValue = bundle.getInt("dialog_picker_min");
      maxValue = bundle.getInt("dialog_picker_max");
      currentValue = bundle.getInt("dialog_picker_current");
      step = bundle.getInt("dialog_picker_step");
      cyclic = bundle.getBoolean("dialog_picker_cyclic", cyclic);
      label = bundle.getString("dialog_picker_label", label);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.dialog_base_button_confirm) {
      // The listener must be a PickerListener or this cast throws; index 3 with min 10 and step 5
      // reports 25. Unlike onConfirmPressed, no ConfirmListener is notified.
      if (listener != null) {
        ((PickerListener)listener).onValueSelected(minValue + (this.wheelView.getCurrentItem() * step));
      }
      // Cleared before cancel so that onDismiss sends no extra callback.
      setIsNotDismiss();
      getDialog().cancel();
    } else if (v.getId() == R.id.dialog_base_button_cancel) {
      onCancelPressed();
    } else {
      Log.e(TAG, "Unknown view clicked");
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // super inflates the frame and sets layoutPlaceHolder, which must exist before the picker
    // layout is added to it.
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    LayoutInflater li = (LayoutInflater)getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    RelativeLayout layoutPickerContainer = (RelativeLayout)li.inflate(R.layout.ly_picker_dialog, null);
    getLayoutPlaceHolder().addView(layoutPickerContainer);

    wheelView = layoutPickerContainer.findViewById(R.id.dialog_picker_scrollview);
    labelView = layoutPickerContainer.findViewById(R.id.dialog_picker_label);

    AbstractWheelAdapter numberWheelAdapter = new NumberWheelAdapter(getActivity().getBaseContext(),
                                                                     minValue,
                                                                     maxValue,
                                                                     step);
    numberWheelAdapter.setItemResource(R.layout.adapter_temperature_wheel_item);
    numberWheelAdapter.setItemTextResource(R.id.wheel_textview);
    if (!label.isEmpty()) {
      labelView.setText(label);
      labelView.setVisibility(View.VISIBLE);
      wheelView.invalidate();
    }
    wheelView.setViewAdapter(numberWheelAdapter);
    wheelView.setCyclic(cyclic);
    // Maps currentValue to an index proportionally with integer division: min 10, max 30, step 5
    // gives 5 items, so 20 maps to 4*10/20 = 2, which shows 20; when min equals max, index 0 is
    // used and the division by zero is avoided.
    wheelView.setCurrentItem(minValue == maxValue ? 0 : (wheelView.getViewAdapter().getItemsCount() - 1) * Math.abs(currentValue - minValue) / Math.abs(maxValue - minValue), false);
    return rootView;
  }
}
