/*
 * Fragment for the two end-user pages. setupPages lays out page one with the in and out
 * temperatures on top and water flow and burner power below, and page two with cycle and hour
 * counts on the top row only. refreshViewLayer fills the same slots from the model, skipping any
 * value the model lacks, so that gauge keeps its previous display. Indices that map to PAGE_3
 * through PAGE_5 change nothing.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

import android.content.res.Resources;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.tt.boschcontrols.view.GaugeView;

public class DataMonitoringFragmentEndUser extends DataMonitoringCommonFragment {
   @Override
   public void refreshViewLayer(DataMonitoringModel model) {
      GaugeView.GaugeColor tempColor = GaugeView.GaugeColor.TEMPERATURE;
      GaugeView.GaugeColor powerColor = GaugeView.GaugeColor.POWER;
      Resources resources = this.getResources();
      // pageNumber is the index read in onCreateView; values outside 1 to 4 map to PAGE_1.
      switch (DataMonitoringController.DataMonitoringPages.toDataMonitoringPages(pageNumber)) {
         case PAGE_1:
            if (model.getTemperatureIn() != null) {
               this.updateTopLeftDialerView(
                  model.getTemperatureIn(),
                  tempColor,
                  resources.getString(R.string.data_monitoring_label_temperatures_in),
                  true
               );
            }

            if (model.getTemperatureOut() != null) {
               this.updateTopRightDialerView(
                  model.getTemperatureOut(),
                  tempColor,
                  resources.getString(R.string.data_monitoring_label_temperatures_out),
                  true
               );
            }

            if (model.getWaterFlow() != null) {
               this.updateBottomLeftDialerView(
                  model.getWaterFlow(),
                  GaugeView.GaugeColor.WATER,
                  resources.getString(R.string.data_monitoring_label_flows_water),
                  true
               );
            }

            // Burner power is drawn without value animation, while the other page-one gauges
            // animate.
            if (model.getBurnerPower() != null) {
               this.updateBottomRightDialerView(
                  model.getBurnerPower(),
                  powerColor,
                  resources.getString(R.string.data_monitoring_label_others_burnerpower),
                  false
               );
            }
            return;
         // The hours gauge animates while the cycles gauge does not; both use the power colour.
         case PAGE_2:
            if (model.getCycles() != null) {
               this.updateTopLeftDialerView(
                  model.getCycles(),
                  powerColor,
                  resources.getString(R.string.data_monitoring_label_datahistory_cycles),
                  false
               );
            }

            if (model.getHours() != null) {
               this.updateTopRightDialerView(
                  model.getHours(),
                  powerColor,
                  resources.getString(R.string.data_monitoring_label_datahistory_hours),
                  true
               );
            }
            return;
         default:
            return;
      }
   }

   @Override
   public void setupPages(int pageNumber) {
      Resources resources = this.getResources();
      switch (DataMonitoringController.DataMonitoringPages.toDataMonitoringPages(pageNumber)) {
         case PAGE_1:
            // Two calls build page one: the first sets the top row and the second the bottom row,
            // and neither touches the other's slots.
            showTemperatureInAndOutGaugesView(resources);
            showWaterAndBurnerPowerGaugesView(resources);
            return;
         case PAGE_2:
            showNumberCyclesAndHoursGaugesView(resources);
            return;
         default:
            return;
      }
   }
}
