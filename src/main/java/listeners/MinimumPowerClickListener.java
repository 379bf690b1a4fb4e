/*
 * Ties the minimum power configuration row to the P0 field of a backup's settings: the row title
 * and ApplianceTuning go to the base class, and these methods read P0 as its text and write it
 * back.
 */
package listeners;

import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.ApplianceTuning;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.adapter.BackupAdapter;

import listener.ApplianceSettingClickListener;

/**
 * Minimum power row: the appliance's P0 tuning step.
 */
public final class MinimumPowerClickListener extends ApplianceSettingClickListener {

  public MinimumPowerClickListener() {
    super(R.string.configuration_minimum_power, ApplianceTuning.class);
  }

  @Override
  public String getValue(BackupInfo configuration) {
    return configuration.getSettings().getP0().getText();
  }

  @Override
  public void setValue(BackupInfo configuration, String text) {
    // The chosen text is turned back into an ApplianceTuning through
    // BackupAdapter.getEnumFromString, the same type given to the base class.
    configuration.getSettings().setP0(BackupAdapter.getEnumFromString(ApplianceTuning.class, text));
  }
}
