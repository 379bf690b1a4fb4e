/*
 * Base for the data monitoring pages, each a grid of six gauge slots (three top, three bottom)
 * with a gauge and a label, plus one category label per row. onCreateView inflates the grid and
 * reads the page index from the arguments. It then sets every gauge to the simple temperature
 * style and lets the subclass's setupPages hide slots and set labels for that page, before telling
 * the host activity the fragment exists. Later, subclasses push model values through
 * refreshViewLayer into the update methods, which move each measure's label into the slot title.
 * The show methods only change visibility and text, so several can be combined for one page.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.boschcontrols.view.GaugeView;

import com.bosch.tt.boschcontrols.model.GaugeMeasure;

public abstract class DataMonitoringCommonFragment extends Fragment {
   /**
    * Log tag, the fully qualified class name.
    */
   public static final String TAG = DataMonitoringCommonFragment.class.getName();
   public View bottomCenterView;
   public BoschTextView bottomCategoryLabel;
   public GaugeView bottomCenterGauge;
   public BoschTextView bottomCenterLabel;
   public View bottomLeftView;
   public GaugeView bottomLeftGauge;
   public BoschTextView bottomLeftLabel;
   public View bottomRightView;
   public GaugeView bottomRightGauge;
   public BoschTextView bottomRightLabel;
   /**
    * Host activity, set in onAttach; onCreateView relies on it because onAttach runs first in the
    * fragment lifecycle.
    */
   public DataMonitoringFragmentListener callback;
   /**
    * Zero-based page index read from the "page" argument; subclasses map it with
    * toDataMonitoringPages.
    */
   public int pageNumber = 0;
   public View topCenterView;
   public GaugeView topCenterGauge;
   public BoschTextView topCategoryLabel;
   public View topLeftView;
   public GaugeView topLeftGauge;
   public BoschTextView topLeftLabel;
   public View topRightView;
   public GaugeView topRightGauge;
   public BoschTextView topRightLabel;

   // Copy of the measure without its label; the label is shown in the gauge title instead
   public static GaugeMeasure withoutLabel(GaugeMeasure measure) {
      return new GaugeMeasure(measure.value, "", measure.min, measure.max);
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);

      try {
         // A host that does not implement DataMonitoringFragmentListener gets the exception logged
         // and rethrown, so the fragment cannot attach to it.
         callback = (DataMonitoringFragmentListener)activity;
      } catch (ClassCastException e) {
         StringBuilder sb = new StringBuilder();
         sb.append("Error attaching:");
         sb.append(activity.toString());
         sb.append(" must implement DataMonitoringFragmentListener");
         Log.e(TAG, sb.toString());
         throw e;
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_data_monitoring, container, false);
      // The arguments bundle must exist; a missing "page" key makes getInt return 0, which selects
      // the first page.
      pageNumber = this.getArguments().getInt("page");
      topLeftView = rootView.findViewById(R.id.dialer_layout_top_left);
      topCenterView = rootView.findViewById(R.id.dialer_layout_top_center);
      topRightView = rootView.findViewById(R.id.dialer_layout_top_right);
      bottomLeftView = rootView.findViewById(R.id.dialer_layout_bot_left);
      bottomCenterView = rootView.findViewById(R.id.dialer_layout_bot_center);
      bottomRightView = rootView.findViewById(R.id.dialer_layout_bot_right);
      // Every slot layout holds its gauge and label under the same child ids, so each lookup is
      // scoped to the slot view rather than the root.
      topLeftGauge = topLeftView.findViewById(R.id.dialer_layout_dialer_view);
      topCenterGauge = topCenterView.findViewById(R.id.dialer_layout_dialer_view);
      topRightGauge = topRightView.findViewById(R.id.dialer_layout_dialer_view);
      bottomLeftGauge = bottomLeftView.findViewById(R.id.dialer_layout_dialer_view);
      bottomCenterGauge = bottomCenterView.findViewById(R.id.dialer_layout_dialer_view);
      bottomRightGauge = bottomRightView.findViewById(R.id.dialer_layout_dialer_view);
      GaugeView.GaugeType gaugeType = GaugeView.GaugeType.SIMPLE;
      GaugeView.GaugeColor gaugeColor = GaugeView.GaugeColor.TEMPERATURE;
      topLeftGauge.setTypeAndColor(gaugeType, gaugeColor);
      topCenterGauge.setTypeAndColor(gaugeType, gaugeColor);
      topRightGauge.setTypeAndColor(gaugeType, gaugeColor);
      bottomLeftGauge.setTypeAndColor(gaugeType, gaugeColor);
      bottomCenterGauge.setTypeAndColor(gaugeType, gaugeColor);
      bottomRightGauge.setTypeAndColor(gaugeType, gaugeColor);
      topLeftLabel = topLeftView.findViewById(R.id.dialer_layout_label_text);
      topRightLabel = topRightView.findViewById(R.id.dialer_layout_label_text);
      bottomLeftLabel = bottomLeftView.findViewById(R.id.dialer_layout_label_text);
      bottomCenterLabel = bottomCenterView.findViewById(R.id.dialer_layout_label_text);
      bottomRightLabel = bottomRightView.findViewById(R.id.dialer_layout_label_text);
      topCategoryLabel = rootView.findViewById(R.id.data_monitoring_top_label);
      bottomCategoryLabel = rootView.findViewById(R.id.data_monitoring_bot_label);
      // setupPages runs only after all views are bound, because the show methods it calls use
      // these fields; the callback fires last, once the page layout is set.
      setupPages(pageNumber);
      callback.onFragmentCreated(pageNumber);
      return rootView;
   }

   /**
    * Implemented per fragment type to copy model values into the gauges of the current page.
    */
   public abstract void refreshViewLayer(DataMonitoringModel model);

   /**
    * Implemented per fragment type to hide unused slots and set labels for the given page index;
    * called once from onCreateView.
    */
   public abstract void setupPages(int pageNum);

   /**
    * The setVisibility arguments are the View constants: 4 is INVISIBLE, which keeps the view's
    * space, and 8 is GONE, which removes it from layout. This layout leaves top left, top right
    * and bottom right visible.
    */
   public void showAllFlowsCategoryGaugesView(Resources resources) {
      bottomCategoryLabel.setVisibility(4);
      topCenterView.setVisibility(8);
      bottomCenterView.setVisibility(8);
      bottomLeftView.setVisibility(8);
      topCategoryLabel.setText(resources.getString(R.string.data_monitoring_category_flows));
      topLeftLabel.setText(resources.getString(R.string.data_monitoring_label_flows_water));
      topRightLabel.setText(resources.getString(R.string.data_monitoring_label_flows_gassetpoint));
      bottomLeftLabel.setText(resources.getString(R.string.data_monitoring_label_flows_airsetpoint));
      bottomRightLabel.setText(resources.getString(R.string.data_monitoring_label_flows_air));
   }

   /**
    * Sets the bottom center slot to VISIBLE (0) explicitly, so calling this after a show method
    * that hid that slot brings it back; the bottom left and right slots are removed.
    */
   public void showAmbientTemperatureGaugeView(Resources resources) {
      bottomCategoryLabel.setVisibility(4);
      bottomRightView.setVisibility(8);
      bottomLeftView.setVisibility(8);
      bottomCenterView.setVisibility(0);
      bottomCenterLabel.setText(resources.getString(R.string.data_monitoring_label_temperatures_ambient));
   }

   /**
    * Keeps bottom left and right and removes bottom center; the top row is untouched, so this can
    * be combined with a top-row method.
    */
   public void showChamberAndTankNTCGaugesView(Resources resources) {
      bottomCategoryLabel.setVisibility(4);
      bottomCenterView.setVisibility(8);
      bottomLeftLabel.setText(resources.getString(R.string.data_monitoring_label_temperatures_chamber));
      bottomRightLabel.setText(resources.getString(R.string.data_monitoring_label_temperatures_tank));
   }

   /**
    * The bottom category label stays visible here, unlike most layouts. When isLowNox is false the
    * bottom right slot is removed, though its label text is still set below.
    */
   public void showFanAndOtherCategoriesGaugesView(Resources resources, boolean isLowNox) {
      topCenterView.setVisibility(8);
      bottomCenterView.setVisibility(8);
      if (!isLowNox) {
         bottomRightView.setVisibility(8);
      }

      topCategoryLabel.setText(resources.getString(R.string.data_monitoring_category_fan));
      bottomCategoryLabel.setText(resources.getString(R.string.data_monitoring_category_others));
      topLeftLabel.setText(resources.getString(R.string.data_monitoring_label_fan_speed));
      topRightLabel.setText(resources.getString(R.string.data_monitoring_label_fan_power));
      bottomLeftLabel.setText(resources.getString(R.string.data_monitoring_label_others_burnerpower));
      bottomRightLabel.setText(resources.getString(R.string.data_monitoring_label_others_atm_pressure));
   }

   /**
    * Leaves top left, top right and bottom center visible: two readings on the top row and the
    * cabinet reading alone at the bottom.
    */
   public void showGasAndCabinetTemperaturesGaugesView(Resources resources) {
      bottomCategoryLabel.setVisibility(4);
      topCenterView.setVisibility(8);
      bottomRightView.setVisibility(8);
      bottomLeftView.setVisibility(8);
      topCategoryLabel.setText(resources.getString(R.string.data_monitoring_category_temperatures));
      topLeftLabel.setText(resources.getString(R.string.data_monitoring_label_primary_hear_gas_ntc));
      topRightLabel.setText(resources.getString(R.string.data_monitoring_label_exhaust_gas_ntc));
      bottomCenterLabel.setText(resources.getString(R.string.data_monitoring_label_cabinet));
   }

   /**
    * Only the top left and top right slots remain; the whole bottom row and its category label are
    * hidden.
    */
   public void showNumberCyclesAndHoursGaugesView(Resources resources) {
      bottomCategoryLabel.setVisibility(4);
      topCenterView.setVisibility(8);
      bottomRightView.setVisibility(8);
      bottomCenterView.setVisibility(8);
      bottomLeftView.setVisibility(8);
      topCategoryLabel.setText(resources.getString(R.string.data_monitoring_category_history));
      topLeftLabel.setText(resources.getString(R.string.data_monitoring_label_datahistory_cycles));
      topRightLabel.setText(resources.getString(R.string.data_monitoring_label_datahistory_hours));
   }

   /**
    * Touches only the top row, leaving the bottom row to a second call such as
    * showWaterAndBurnerPowerGaugesView.
    */
   public void showTemperatureInAndOutGaugesView(Resources resources) {
      topCenterView.setVisibility(8);
      topCategoryLabel.setText(resources.getString(R.string.data_monitoring_category_temperatures));
      topLeftLabel.setText(resources.getString(R.string.data_monitoring_label_temperatures_in));
      topRightLabel.setText(resources.getString(R.string.data_monitoring_label_temperatures_out));
   }

   /**
    * Touches only the bottom row and keeps its category label, so it pairs with a top-row method
    * on the same page.
    */
   public void showWaterAndBurnerPowerGaugesView(Resources resources) {
      bottomCategoryLabel.setText(resources.getString(R.string.data_monitoring_category_others));
      bottomLeftLabel.setText(resources.getString(R.string.data_monitoring_label_flows_water));
      bottomRightLabel.setText(resources.getString(R.string.data_monitoring_label_others_burnerpower));
      bottomCenterView.setVisibility(8);
   }

   /**
    * The measure must be non-null; the gauge receives a label-free copy while the original label
    * goes into the title text.
    */
   public void updateBottomCenterDialerView(
      GaugeMeasure measure,
      GaugeView.GaugeColor color,
      String label,
      boolean startValueAnimation
   ) {
      GaugeMeasure newMeasure = withoutLabel(measure);
      bottomCenterGauge.applyMeasure(newMeasure, startValueAnimation);
      // The colour is reapplied on every update, so a slot can change colour between refreshes.
      bottomCenterGauge.setTypeAndColor(GaugeView.GaugeType.SIMPLE, color);
      bottomCenterLabel.setText(updateGaugeTitle(measure, label));
   }

   public void updateBottomLeftDialerView(
      GaugeMeasure measure,
      GaugeView.GaugeColor color,
      String label,
      boolean startValueAnimation
   ) {
      GaugeMeasure newMeasure = withoutLabel(measure);
      bottomLeftGauge.applyMeasure(newMeasure, startValueAnimation);
      bottomLeftGauge.setTypeAndColor(GaugeView.GaugeType.SIMPLE, color);
      bottomLeftLabel.setText(updateGaugeTitle(measure, label));
   }

   public void updateBottomRightDialerView(
      GaugeMeasure measure,
      GaugeView.GaugeColor color,
      String label,
      boolean startValueAnimation
   ) {
      GaugeView.GaugeType gaugeType = GaugeView.GaugeType.SIMPLE;
      // Unlike the other update methods, this one accepts null: the gauge is only configured with
      // type and colour, and the label text stays as it was.
      if (measure == null) {
         bottomRightGauge.configure(gaugeType, color);
      } else {
         GaugeMeasure newMeasure = withoutLabel(measure);
         bottomRightGauge.applyMeasure(newMeasure, startValueAnimation);
         bottomRightGauge.setTypeAndColor(gaugeType, color);
         bottomRightLabel.setText(updateGaugeTitle(measure, label));
      }
   }

   /**
    * Appends the measure's label in parentheses, and a null or empty label returns text unchanged.
    * For example, text "Speed" with label "rpm" gives "Speed (rpm)". The measure itself must be
    * non-null.
    */
   public String updateGaugeTitle(GaugeMeasure measure, String text) {
      String title = text;
      if (measure.label != null && !measure.label.isEmpty()) {
         StringBuilder sb = new StringBuilder();
         sb.append(text);
         sb.append(" (");
         sb.append(measure.label);
         sb.append(")");
         title = sb.toString();
      }

      return title;
   }

   /**
    * Same steps as the bottom-left update, applied to the top left slot.
    */
   public void updateTopLeftDialerView(
      GaugeMeasure measure,
      GaugeView.GaugeColor color,
      String label,
      boolean startValueAnimation
   ) {
      GaugeMeasure newMeasure = withoutLabel(measure);
      topLeftGauge.applyMeasure(newMeasure, startValueAnimation);
      topLeftGauge.setTypeAndColor(GaugeView.GaugeType.SIMPLE, color);
      topLeftLabel.setText(updateGaugeTitle(measure, label));
   }

   public void updateTopRightDialerView(
      GaugeMeasure measure,
      GaugeView.GaugeColor color,
      String label,
      boolean startValueAnimation
   ) {
      GaugeMeasure newMeasure = withoutLabel(measure);
      topRightGauge.applyMeasure(newMeasure, startValueAnimation);
      topRightGauge.setTypeAndColor(GaugeView.GaugeType.SIMPLE, color);
      topRightLabel.setText(updateGaugeTitle(measure, label));
   }
}
