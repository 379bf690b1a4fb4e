/*
 * Drives the setpoint screen: a gauge, a vertical temperature wheel and three preset buttons (eco,
 * maximum, custom) that scroll the wheel. The host activity must implement
 * DashboardFragmentListener. onAttach casts the host to it, and onCreateView binds the views,
 * wires the listeners and then calls onFragmentCreated. The host pushes data in through
 * refreshViewLayer. On its first call with a positive dialerRadius, that method builds the wheel
 * adapter and sizes the wheel, then hands off to refreshDialerUI. Temperatures map to wheel items
 * as (temperature - minValueIndex) / wheelStepCount, and the custom preset is persisted through
 * SharedPrefsUtils.
 */
package com.bosch.de.tt.prowaterheater.mvc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import antistatic.spinnerwheel.WheelVerticalView;

import com.bosch.de.tt.prowaterheater.FabricManager;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.mvc.adapter.TemperatureWheelAdapter;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;
import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardModel;
import com.bosch.de.tt.prowaterheater.util.CommonUtils;
import com.bosch.de.tt.prowaterheater.util.ConfigurationUtils;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.boschcontrols.view.GaugeView;

import app.dialogs.ConfirmCallback;
import app.dialogs.PickerLauncher;
import app.dialogs.PickerListener;

import com.bosch.tt.boschcontrols.model.GaugeMeasure;

import com.bosch.de.tt.prowaterheater.mvc.fragment.DialerGaugeListener;
import listeners.WheelChangeListener;

public class DashboardFragment extends Fragment {

    /**
     * Starting value of errorItemIndex, which selects the wheel item whose adapter value showError
     * writes into the gauge.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Only SETPOINT is ever assigned in this class, and the one-time wheel setup in
     * refreshViewLayer runs only for that type.
     */
    public enum DashboardFragmentType {SETPOINT, TEMPERATURE_OUT, WATER_FLOW, BURNER_POWER};

    /**
     * Callbacks the host activity must provide; onAttach rethrows a ClassCastException if it does
     * not.
     */
    public interface DashboardFragmentListener {
        void onFragmentCreated();

        void onScrollingStarted();

        void onSetpointValueChange(int value);
    }

    /**
     * Eco preset temperature when the unit type is imperial; the click handler caps it at the
     * configured maximum.
     */
    private static final float FLOAT_L_EXP = 102.0F;
    /**
     * Eco preset temperature for any non-imperial unit type, also capped at the configured maximum
     * when clicked.
     */
    private static final float FLOAT_M_EXP = 38.0F;

    public ImageView errorImage;

    public GaugeView dialer;
    public BoschTextView temperatureOverlayTextView;
    public BoschTextView messageOverlayText;
    public RelativeLayout messageOverlay;
    public LinearLayout operationModeEco;
    public LinearLayout operationModeTurbo;
    public LinearLayout operationModeCustom;
    public ImageView operationModeDivider2;

    public BoschTextView temperatureUnitTextView;
    public WheelVerticalView wheel;
    public TemperatureWheelAdapter wheelAdapter;
    public DashboardFragmentListener listener;
    /**
     * Tracks whether the wheel and presets are disabled; refreshViewLayer reads it to decide
     * whether the wheel is visible.
     */
    public boolean pickerButtonsDisabled = false;
    public View operationModeView;

    /**
     * Holds the custom preset's temperature, not a wheel index. setupOperationModes replaces it
     * with the stored or fallback value, and picker selections replace it later.
     */
    public float valueCustomTempIndex = 42.0f;
    /**
     * While true, refreshDialerUI returns at once and leaves the wheel and gauge untouched.
     */
    public boolean dialerUpdatesPaused = false;
    public int errorItemIndex = DEFAULT_INDEX;

    public SystemUnits systemUnits;

    public int turboTemperature;
    /**
     * Temperature shown at wheel item 0. refreshDialerUI and setupOperationModes reset it, and
     * turboTemperature, from minTemperature and maxTemperature.
     */
    public int minValueIndex;
    /**
     * Cleared once the one-time wheel sizing in refreshViewLayer has run.
     */
    public boolean pendingInitialScroll = true;
    /**
     * Size from which the wheel width, the adapter's label size and the unit text size are
     * derived. While it is 0, the one-time setup in refreshViewLayer is deferred.
     */
    public float dialerRadius;
    /**
     * Temperature steps per wheel item and the divisor in every temperature-to-item conversion, so
     * a value of 0 would throw ArithmeticException. onCreateView overwrites it from
     * ConfigurationUtils.
     */
    public int wheelStepCount = 1;
    /**
     * Defaults used only when there is no arguments bundle; with a bundle, all three are
     * overwritten, and a missing int key yields 0.
     */
    public int minTemperature = 35;
    public int maxTemperature = 60;
    public String temperatureUnit = "\u00baC";
    public DashboardFragmentType fragmentType = DashboardFragmentType.SETPOINT;

    public void disablePickerButtons() {
        pickerButtonsDisabled = true;
        disableControls();
    }

    public void enablePickerButtons() {
        pickerButtonsDisabled = false;
        enableControls();
    }

    /**
     * Re-enables the controls before hiding the overlay; if the overlay is not bound yet, only the
     * controls change.
     */
    public void hideMessageOverlay() {
        enableControls();
        if (messageOverlay != null) {
            messageOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the three presets to 10% opacity, disables them and hides the wheel. The presets are
     * bound in the same onCreateView pass as the wheel, so only the wheel is null-checked; before
     * binding, only the flag changes.
     */
    public final void disableControls() {
        pickerButtonsDisabled = true;
        if (wheel != null) {
            wheel.setEnabled(false);
            wheel.setVisibility(View.INVISIBLE);
            operationModeEco.setAlpha(0.1f);
            operationModeEco.setEnabled(false);
            operationModeTurbo.setAlpha(0.1f);
            operationModeTurbo.setEnabled(false);
            operationModeCustom.setAlpha(0.1f);
            operationModeCustom.setEnabled(false);
        }
    }

    /**
     * Reverses disableControls and also reconfigures the gauge as an editable temperature gauge.
     */
    public final void enableControls() {
        pickerButtonsDisabled = false;
        if (wheel != null) {
            wheel.setEnabled(true);
            wheel.setVisibility(View.VISIBLE);
            operationModeEco.setAlpha(1.0f);
            operationModeEco.setEnabled(true);
            operationModeTurbo.setAlpha(1.0f);
            operationModeTurbo.setEnabled(true);
            operationModeCustom.setAlpha(1.0f);
            operationModeCustom.setEnabled(true);

            dialer.configure(GaugeView.GaugeType.NORMAL_EDITABLE, GaugeView.GaugeColor.TEMPERATURE);
        }
    }

    /**
     * Example: valueCustomTempIndex 45, minValueIndex 35 and step 1 give item 10; with step 5, (45
     * - 35) / 5 = 2. The float difference is cast to int before the integer division. The animated
     * scroll, the scrolling callback and the "Custom" event fire only when the wheel is on a
     * different item.
     */
    public final void applyCustomTemperature() {
        int temperature = (int) (valueCustomTempIndex - minValueIndex) / wheelStepCount;
        if (wheel.getCurrentItem() != temperature) {
            wheel.setCurrentItem(temperature, true);
            listener.onScrollingStarted();
            FabricManager.getInst().sendOperationModeChangedEvent("Custom");
        }
    }

    /**
     * Passes the bounds, a third of dialerRadius and the step count to a new adapter and installs
     * it. refreshDialerUI calls it lazily, and the first sized refreshViewLayer calls it again.
     */
    public final void createWheelAdapter() {
        wheelAdapter = new TemperatureWheelAdapter(getContext(),
                minTemperature,
                maxTemperature,
                dialerRadius / 3.0f,
                wheelStepCount);
        wheel.setViewAdapter(wheelAdapter);
    }

    /**
     * Logs and rethrows the cast failure, so attaching to a host that lacks the interface fails at
     * once.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            listener = (DashboardFragmentListener) activity;
        } catch (ClassCastException e) {
            Log.e("DashboardFragment", activity.toString() + " must implement DashboardFragmentListener");
            throw e;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_dashboard, container, false);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            minTemperature = bundle.getInt("bundle_key_unitconfiguration_min_temperature");
            maxTemperature = bundle.getInt("bundle_key_unitconfiguration_max_temperature");
            temperatureUnit = bundle.getString("bundle_key_unitconfiguration_temperature_unit_label");
        }

        // Units come from the repository singleton, not from the bundle; the eco cap, the custom
        // fallback and the long-press picker use these bounds.
        systemUnits = RepositoryProWater.getInst().getSystemUnits();

        operationModeView = viewGroup.findViewById(R.id.dashboard_op_mode);
        operationModeEco = operationModeView.findViewById(R.id.operation_mode_0);
        operationModeTurbo = operationModeView.findViewById(R.id.operation_mode_1);
        operationModeCustom = operationModeView.findViewById(R.id.operation_mode_custom);
        operationModeDivider2 = operationModeView.findViewById(R.id.operation_mode_divider2);

        errorImage = viewGroup.findViewById(R.id.error_image);
        temperatureUnitTextView = viewGroup.findViewById(R.id.activity_dashboard_temperature_unit_label);
        temperatureUnitTextView.setText(temperatureUnit);

        messageOverlay = viewGroup.findViewById(R.id.message_overlay);
        temperatureOverlayTextView = viewGroup.findViewById(R.id.temperature_overlay);
        messageOverlayText = viewGroup.findViewById(R.id.message_overlay_text);
        dialer = viewGroup.findViewById(R.id.dialer_layout_dialer_view);

        wheel = viewGroup.findViewById(R.id.spinner);

        // The gauge, wheel changes and wheel scrolling are each handled by a separate listener
        // object that receives this fragment.
        dialer.setGaugeViewListener(new DialerGaugeListener(this));

        wheel.addChangingListener(new WheelChangeListener(this));

        wheel.addScrollingListener(new DashboardWheelListener(this));

        // The click handlers created here read wheelStepCount at click time, so the assignment
        // below still reaches them. This call also loads and stores the custom preset, which needs
        // the attached activity.
        setupOperationModes();

        wheelStepCount = ConfigurationUtils.getSetPointStepCounter(systemUnits);

        fragmentType = DashboardFragmentType.SETPOINT;

        // Called last, after every view field is assigned, so host code reacting to it finds them
        // set.
        listener.onFragmentCreated();

        return viewGroup;
    }

    public void refreshDialerUI(final Measure dialerTemperature) {
        if (dialerUpdatesPaused) {
            return;
        }
        // The adapter is created lazily, so a refresh that arrives before the sized setup still
        // gets a populated wheel.
        if (wheelAdapter == null) {
            createWheelAdapter();
        }
        // Reset on every refresh, so the item index uses the current bounds. Example: 50 with min
        // 35 and step 1 gives item 15, set without animation.
        minValueIndex = minTemperature;
        turboTemperature = maxTemperature;
        wheel.setCurrentItem((int) (dialerTemperature.getValue() - minValueIndex) / wheelStepCount, false);
        wheel.invalidate();

        // The gauge gets the measure converted to the common gauge type, keeping its current
        // decimal setting.
        dialer.applyMeasure(CommonUtils.transformToCommonMeasure(dialerTemperature), dialer.showDecimals);
        dialer.invalidate();
    }

    /**
     * A non-null setpoint updates the gauge, the overlay number and the unit label, then refreshes
     * the wheel; a null setpoint switches the screen to a placeholder state.
     */
    public void refreshViewLayer(final DashboardModel model) {
        final Measure setPointTemperature = model.getSetPointTemperature();
        if (setPointTemperature != null) {
            dialer.setMeasure(CommonUtils.transformToCommonMeasure(setPointTemperature));
            // Wheel visibility follows pickerButtonsDisabled, so an update never reveals a wheel
            // that disableControls hid.
            wheel.setVisibility(pickerButtonsDisabled ? View.INVISIBLE : View.VISIBLE);

            // The (int) cast truncates, so 48.7 shows as 48.
            temperatureOverlayTextView.setText(String.valueOf((int) setPointTemperature.getValue()));

            temperatureUnitTextView.setText(temperatureUnit);
            temperatureUnitTextView.setVisibility(View.VISIBLE);

            // Runs once, and only after dialerRadius is positive; until then the flag stays set
            // and each call retries. Wheel width is 0.7 of the radius (300 gives 150 + 60 = 210
            // px), and the unit text size is radius / 9 pixels.
            if (pendingInitialScroll && dialerRadius > 0) {
                pendingInitialScroll = false;
                if (fragmentType.equals(DashboardFragmentType.SETPOINT) && getContext() != null) {
                    createWheelAdapter();
                    wheel.setMinimumWidth((int) (dialerRadius / 2 + dialerRadius / 5));
                    temperatureUnitTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialerRadius / 9);
                    wheel.setCurrentItem((int) (setPointTemperature.getValue() - minValueIndex) / wheelStepCount);
                    wheel.invalidate();
                }
            }
            refreshDialerUI(setPointTemperature);
        } else {
            // Guarded on the overlay view so a call before onCreateView does nothing. The unit is
            // hidden, the overlay shows "..." and the gauge's measure is set to -1 and then
            // cleared.
            if (temperatureOverlayTextView != null) {
                temperatureOverlayTextView.setText("...");
                temperatureUnitTextView.setVisibility(View.INVISIBLE);
                final GaugeMeasure measure = dialer.measure;
                if (measure != null) {
                    measure.value = -1;
                    dialer.applyMeasure(measure, dialer.showDecimals);
                    dialer.invalidate();
                }
                dialer.applyMeasure(null, dialer.showDecimals);
                dialer.invalidate();
                dialer.invalidate();
            }
        }
    }

    /**
     * Each preset click converts a temperature to a wheel item and scrolls only when the wheel is
     * not already there.
     */
    public void setupOperationModes() {
        turboTemperature = maxTemperature;
        minValueIndex = minTemperature;

        operationModeEco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The eco temperature is chosen by unit type, then capped at the system maximum.
                float ecoTemperature = systemUnits.getUnitType() == UnitType.IMPERIAL ? FLOAT_L_EXP : FLOAT_M_EXP;
                if (ecoTemperature > systemUnits.getMaxTemperature()) {
                    ecoTemperature = systemUnits.getMaxTemperature();
                }
                // Example: the metric value 38 with min 35 and step 1 gives item 3.
                final int temperature = (int) (ecoTemperature - minValueIndex) / wheelStepCount;
                if (wheel.getCurrentItem() != temperature) {
                    wheel.setCurrentItem(temperature, true);
                    listener.onScrollingStarted();
                    FabricManager.getInst().sendOperationModeChangedEvent("Eco");
                }
            }
        });
        operationModeTurbo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Maximum preset: with min 35, max 60 and step 1, this is item 25.
                final int wheelPosition = (turboTemperature - minValueIndex) / wheelStepCount;
                if (wheel.getCurrentItem() != wheelPosition) {
                    wheel.setCurrentItem(wheelPosition, true);
                    listener.onScrollingStarted();
                    FabricManager.getInst().sendOperationModeChangedEvent("Maximum");
                }
            }
        });

        // An empty or out-of-range stored value falls back to the default temperature, and if that
        // is also out of range, to the maximum. A non-numeric stored string makes Integer.valueOf
        // throw NumberFormatException.
        String storedCustomTempStr = SharedPrefsUtils.getCustomTemperatureSetpoint(getActivity());
        if ("".equals(storedCustomTempStr)
                || !systemUnits.isTemperatureBetweenMinAndMaxRange(Integer.valueOf(storedCustomTempStr))) {
            storedCustomTempStr = String.valueOf((int) systemUnits.getDefaultTemperature());
            if (!systemUnits.isTemperatureBetweenMinAndMaxRange(Integer.valueOf(storedCustomTempStr))) {
                storedCustomTempStr = String.valueOf(systemUnits.getMaxTemperature());
            }
        }
        valueCustomTempIndex = Float.valueOf(storedCustomTempStr);
        // The resolved value is written back, so a fallback replaces the stored setting.
        SharedPrefsUtils.storeCustomTemperaruteSetpoint(getActivity(), (int) valueCustomTempIndex);

        operationModeCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                applyCustomTemperature();
            }
        });

        // A long press opens the picker, while a plain click applies the current custom
        // temperature.
        operationModeCustom.setOnLongClickListener(new TemperatureSettingsLongClickListener(DashboardFragment.this));
    }

    public void showError(final Boolean showError, final View.OnClickListener listener) {
        errorImage.setVisibility(showError ? View.VISIBLE : View.INVISIBLE);

        dialer.performClick();

        if (wheelAdapter != null) {
            // While an adapter exists, the gauge shows the adapter's value at errorItemIndex (item
            // 0 by default) in place of the setpoint.
            final int newIndex = wheelAdapter.getValueItem(errorItemIndex);
            final GaugeMeasure measure = dialer.measure;
            if (measure != null) {
                measure.value = newIndex;
                dialer.applyMeasure(measure, dialer.showDecimals);
                dialer.invalidate();
            }
        }
        // The click handler is attached only when the error is being shown.
        if (showError) {
            errorImage.setOnClickListener(listener);
        }
    }

    public void showMessageOverlay(final String messageText) {
        // Disables and hides the controls, then shows the overlay text; the temperature overlay
        // stays visible.
        disableControls();
        messageOverlay.setVisibility(View.VISIBLE);
        messageOverlayText.setText(messageText);
        temperatureOverlayTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The empty confirm handlers let subclasses implement only the picker's value callback.
     */
    public abstract class BaseDialogCallback implements PickerListener, ConfirmCallback {
        @Override
        public void onConfirm() { }

        @Override
        public void onConfirm2() { }
    }

    /**
     * Opens the temperature picker for the custom operation mode.
     */
    public final class TemperatureSettingsLongClickListener implements View.OnLongClickListener {

        /**
         * The fragment whose units, custom value and wheel the picker reads and updates.
         */
        private final DashboardFragment fragment;

        public TemperatureSettingsLongClickListener(DashboardFragment fragment) {
            super();
            this.fragment = fragment;
        }

        /**
         * Receives the value chosen in the picker.
         */
        public final class TemperatureSettingsCallback extends BaseDialogCallback {

            private final TemperatureSettingsLongClickListener longClickListener;

            public TemperatureSettingsCallback(TemperatureSettingsLongClickListener longClickListener) {
                super();
                this.longClickListener = longClickListener;
            }

            @Override
            public final void onValueSelected(int value) {
                // Stored before anything else, so the choice persists even when the wheel is
                // already on that item and applyCustomTemperature does nothing.
                SharedPrefsUtils.storeCustomTemperaruteSetpoint(this.longClickListener.fragment.getContext(), value);
                this.longClickListener.fragment.valueCustomTempIndex = value;
                this.longClickListener.fragment.applyCustomTemperature();
            }

        }

        @Override
        public final boolean onLongClick(View view) {
            FragmentActivity activity = this.fragment.getActivity();
            String title = this.fragment.getString(R.string.settings_dialog_temperature_title);
            // The picker bounds and step come from systemUnits, not from the bundle values the
            // wheel was built with.
            int minTemperature = (int) this.fragment.systemUnits.getMinTemperature();
            int maxTemperature = (int) this.fragment.systemUnits.getMaxTemperature();
            int stepCounter = ConfigurationUtils.getSetPointStepCounter(this.fragment.systemUnits);
            int customTemperature = (int) this.fragment.valueCustomTempIndex;
            String temperatureUnit = this.fragment.systemUnits.getTemperatureUnit();
            TemperatureSettingsCallback callback = new TemperatureSettingsCallback(this);
            // PickerLauncher is posted to the UI thread as a Runnable; getActivity must be
            // non-null here.
            activity.runOnUiThread(new PickerLauncher(maxTemperature, minTemperature, stepCounter, customTemperature, activity, callback, title, temperatureUnit));
            // Returning true consumes the long press, so no click is delivered to the custom-mode
            // view when the finger lifts.
            return true;
        }
    }

}
