/*
 * Runs a read, edit and write cycle for the main valve flow. The facade's measure fills a single
 * decimal input item, and the dialog is shown on the UI thread. The confirmed text is parsed and
 * sent back through the facade, whose result goes to one shared toast listener.
 */
package listener;

import android.text.InputType;
import android.view.View;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.util.ConfigurationUtils;

import app.dialogs.InputItem;
import app.dialogs.InputValuesListener;
import app.dialogs.ShowSettingsInputDialog;

import java.util.ArrayList;

/**
 * Main water valve row of the calibration: reads the valve's flow from the appliance, asks for a
 * new one and sends it.
 */
public final class MainValveClickListener implements View.OnClickListener {

  @Override
  public void onClick(View view) {
    final BaseActivity host = (BaseActivity) view.getContext();
    // Created once, so the read failure and the write result both report through the same toasts.
    final ConfigurationResultListener result = new ConfigurationResultListener(host);
    host.facade.requestWaterValveInfo(new MeasureListener() {
      @Override
      public void onSuccess(Measure measure) {
        String title = host.getString(R.string.configuration_main_valve);
        ArrayList<InputItem> items = new ArrayList<>();
        items.add(new InputItem(title, measure.getUnit(), ConfigurationUtils.adjustDecimalNumber(measure.getValue()),
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, true));
        // The dialog is posted through runOnUiThread, so it is shown on the UI thread whatever
        // thread delivered the measure.
        host.runOnUiThread(new ShowSettingsInputDialog(host, new InputValuesListener() {
          @Override
          public void onConfirm(ArrayList<InputItem> itemList) {
            float flow;
            try {
              // Item 0 is the only input item created above.
              flow = Float.parseFloat(itemList.get(0).value);
            } catch (NumberFormatException notANumber) {
              // The decimal field lets a lone "." through, which is no flow: nothing is sent.
              return;
            }
            host.facade.sendWaterValveFlow(result, flow);
          }

          @Override
          public void onCancel() {
          }
        }, title, items));
      }

      @Override
      public void onError(String error) {
        result.onError(error);
      }
    });
  }
}
