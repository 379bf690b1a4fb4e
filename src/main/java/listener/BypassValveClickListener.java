/*
 * Reads one measurement and writes nothing back: the facade hands the measure to the listener,
 * which formats the value through ConfigurationUtils, appends its unit, prefixes the bypass valve
 * label and shows the result in a message dialog.
 */
package listener;

import android.view.View;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.util.ConfigurationUtils;

import app.dialogs.Constants;

/**
 * Bypass valve row of the calibration: reads the bypass valve's current from the appliance and
 * shows it.
 */
public final class BypassValveClickListener implements View.OnClickListener {

  @Override
  public void onClick(View view) {
    final BaseActivity host = (BaseActivity) view.getContext();
    host.facade.requestBypassWaterValveInfo(new MeasureListener() {
      @Override
      public void onSuccess(Measure measure) {
        Constants.showMessageDialog(host, host.getString(R.string.configuration_bypass_valve) + ": "
            + ConfigurationUtils.adjustDecimalNumber(measure.getValue()) + " " + measure.getUnit());
      }

      @Override
      public void onError(String error) {
        // A read failure reuses the configuration result listener, so the user sees the same
        // logged error toast as for a failed write.
        new ConfigurationResultListener(host).onError(error);
      }
    });
  }
}
