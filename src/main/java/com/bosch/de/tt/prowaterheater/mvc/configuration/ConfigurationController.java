/*
 * Shows three appliance settings: temperature unit, backlight and broadcast frequency. onCreate
 * copies the repository's system units into systemUnits, fills the value labels from it and wires
 * a tap handler to each row. The temperature row starts the TemperatureUnitClickListener chain;
 * the backlight row flips its switch and sends the new state at once; the frequency row opens a
 * NumberPicker dialog. A send's success callback writes the new value into the repository and
 * updates the label on the UI thread, while onError does nothing, so the stored value and the
 * label both stay as they were.
 */
package com.bosch.de.tt.prowaterheater.mvc.configuration;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.bosch.common.listeners.SetListener;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import listener.ConfigurationResultListener;

public class ConfigurationController extends BaseActivity {
  public static final int DEFAULT_VALUE = 0;

  /* Header View Reference */
  public View headerView;

  /* Controls */
  public BoschTextView temperatureUnitsValue, broadcastFrequencyValue;
  public RelativeLayout temperatureUnitsLayout, backlightLayout, broadcastFrequencyLayout;
  public Switch backlightSwitch;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_configuration);

    /* Set Header Text and Icon */
    headerView = findViewById(R.id.header);
    BoschTextView headerText = headerView.findViewById(R.id.header_text);
    headerText.setText(R.string.navdrawer_item_configuration);

    ((ImageView) headerView.findViewById(R.id.header_icon)).setImageResource(R.drawable.config);

    // systemUnits must be set before the labels below are filled and before any row is tapped,
    // since TemperatureUnitClickListener reads it through the controller.
    systemUnits = RepositoryProWater.getInst().getSystemUnits();

    /* Set Controls */
    temperatureUnitsLayout = findViewById(R.id.configuration_temperature_units_layout);
    backlightLayout = findViewById(R.id.configuration_backlight_layout);
    broadcastFrequencyLayout = findViewById(R.id.configuration_broadcast_frequency_layout);

    temperatureUnitsValue = findViewById(R.id.configuration_temp_units_value);
    backlightSwitch = findViewById(R.id.configuration_backlight_switch);
    broadcastFrequencyValue = findViewById(R.id.configuration_broadcast_freq_value);

    // The label is the stored number plus a unit, so a stored 30 shows as "30 sec".
    broadcastFrequencyValue.setText(
        systemUnits.getBroadcastFrequency() + " " + "sec");
    temperatureUnitsValue.setText(systemUnits.getTemperatureUnit());

    temperatureUnitsLayout.setOnClickListener(new TemperatureUnitClickListener(this));
    backlightLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the row flips the switch and sends the new state to the appliance.
        backlightSwitch.setChecked(!backlightSwitch.isChecked());
        // isChecked is read after the flip, so the value sent matches what the switch now shows.
        facade.sendBackLightAlwaysOn(new ConfigurationResultListener(ConfigurationController.this), backlightSwitch.isChecked());
      }
    });

    broadcastFrequencyLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showBroadcastFrequencyPicker();
      }
    });
  }

  /**
   * Builds a new dialog on each tap; the frequency is sent only when the confirm button is
   * pressed, not while the wheel moves.
   */
  public void showBroadcastFrequencyPicker() {
    final Dialog dialog = new Dialog(this);
    dialog.setTitle(getString(R.string.dialog_broadcast_freq_title));

    // Inflate and set the layout for the dialog
    dialog.setContentView(R.layout.dialog_broadcast_freq);

    BoschTextView confirmButton = dialog.findViewById(R.id.button1);

    final NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
    // With wrapping off, the wheel stops at 5 and 60, the most the appliance takes. A stored value
    // outside that range is clamped when set.
    picker.setMaxValue(60);
    picker.setMinValue(5);
    picker.setWrapSelectorWheel(false);
    picker.setValue(systemUnits.getBroadcastFrequency());
    // Blocking descendant focus keeps the picker's text field from taking focus, so the value is
    // changed by scrolling rather than by typing.
    picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

    confirmButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // The value goes out as a byte; 5 to 60 fits below the byte maximum of 127, so the cast
        // never changes the number.
        facade.sendBroadcastFrequency(new SetListener() {
          @Override
          public void onSuccess() {
            // The repository is updated before the label; the callback may run off the UI thread,
            // hence runOnUiThread for the view change.
            RepositoryProWater.getInst().getSystemUnits().setBroadcastFrequency(picker.getValue());
            ConfigurationController.this.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                broadcastFrequencyValue.setText(String.valueOf(picker.getValue()) + " " + getString(
                    R.string.configuration_frequency_unit));
              }
            });
          }

          @Override
          public void onError(String error) {

          }
        }, ((byte) picker.getValue()));
        // The dialog closes as soon as the request is sent, without waiting for its result.
        dialog.dismiss();
      }
    });

    dialog.show();
  }

  @Override
  public void onBackPressed() {
    // Settings opens this screen without finishing, so Back returns to it.
    finish();
  }

  @Override
  public int getSelfNavDrawerItem() {
    return NAVDRAWER_ITEM_INVALID;
  }

}
