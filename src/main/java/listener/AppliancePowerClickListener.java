/*
 * Ties the power class to the shared row flow: the base class lists the AppliancePower texts,
 * getValue marks the current one, and setValue turns the picked text back into the enum in the
 * configuration's type section.
 */
package listener;

import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.AppliancePower;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.adapter.BackupAdapter;

/**
 * Appliance power row: sets the power class of the appliance.
 */
public final class AppliancePowerClickListener extends ApplianceSettingClickListener {

  public AppliancePowerClickListener() {
    super(R.string.configuration_appliance_power, AppliancePower.class);
  }

  @Override
  public String getValue(BackupInfo configuration) {
    return configuration.getType().getAppliancePower().getText();
  }

  @Override
  public void setValue(BackupInfo configuration, String text) {
    configuration.getType().setAppliancePower(BackupAdapter.getEnumFromString(AppliancePower.class, text));
  }
}
