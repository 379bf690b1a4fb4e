/*
 * Ties the A1 tuning step to the shared row flow from the listener package: the options are the
 * ApplianceTuning texts, read and written in the configuration's settings section through getA1
 * and setA1.
 */
package listeners;

import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.ApplianceTuning;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.adapter.BackupAdapter;

import listener.ApplianceSettingClickListener;

/**
 * Air adjust row: the appliance's A1 tuning step.
 */
public final class AirAdjustClickListener extends ApplianceSettingClickListener {

  public AirAdjustClickListener() {
    super(R.string.configuration_air_adjust, ApplianceTuning.class);
  }

  @Override
  public String getValue(BackupInfo configuration) {
    return configuration.getSettings().getA1().getText();
  }

  @Override
  public void setValue(BackupInfo configuration, String text) {
    configuration.getSettings().setA1(BackupAdapter.getEnumFromString(ApplianceTuning.class, text));
  }
}
