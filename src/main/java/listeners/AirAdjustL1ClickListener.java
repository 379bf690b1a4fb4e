/*
 * Same flow as the air adjust row but for the A2 step: it offers the ApplianceTuning texts,
 * preselects the value from getA2 and stores the picked one through setA2 in the settings section.
 */
package listeners;

import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.ApplianceTuning;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.adapter.BackupAdapter;

import listener.ApplianceSettingClickListener;

/**
 * Air adjust L1 row: the appliance's A2 tuning step.
 */
public final class AirAdjustL1ClickListener extends ApplianceSettingClickListener {

  public AirAdjustL1ClickListener() {
    super(R.string.configuration_air_adjust_l1, ApplianceTuning.class);
  }

  @Override
  public String getValue(BackupInfo configuration) {
    return configuration.getSettings().getA2().getText();
  }

  @Override
  public void setValue(BackupInfo configuration, String text) {
    configuration.getSettings().setA2(BackupAdapter.getEnumFromString(ApplianceTuning.class, text));
  }
}
