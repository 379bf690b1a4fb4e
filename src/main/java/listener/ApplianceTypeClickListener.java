/*
 * Ties the appliance type to the shared row flow. The value lives in the configuration's
 * installation section, where getValue reads it to preselect an option and setValue writes the
 * picked ApplianceType text.
 */
package listener;

import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.ApplianceType;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.adapter.BackupAdapter;

/**
 * Appliance type row: residential or commercial appliance.
 */
public final class ApplianceTypeClickListener extends ApplianceSettingClickListener {

  public ApplianceTypeClickListener() {
    super(R.string.configuration_appliance_type, ApplianceType.class);
  }

  @Override
  public String getValue(BackupInfo configuration) {
    return configuration.getInstallation().getApplianceType().getText();
  }

  @Override
  public void setValue(BackupInfo configuration, String text) {
    configuration.getInstallation().setApplianceType(BackupAdapter.getEnumFromString(ApplianceType.class, text));
  }
}
