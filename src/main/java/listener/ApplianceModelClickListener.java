/*
 * Binds the appliance model setting to the shared row flow: the title and the ApplianceModel enum
 * it offers go to the base class, and the two overrides read and write the model in the
 * configuration's type section.
 */
package listener;

import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.ApplianceModel;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.adapter.BackupAdapter;

/**
 * Appliance model row: indoor or outdoor appliance.
 */
public final class ApplianceModelClickListener extends ApplianceSettingClickListener {

  public ApplianceModelClickListener() {
    super(R.string.configuration_appliance_model, ApplianceModel.class);
  }

  @Override
  public String getValue(BackupInfo configuration) {
    return configuration.getType().getApplianceModel().getText();
  }

  @Override
  public void setValue(BackupInfo configuration, String text) {
    configuration.getType().setApplianceModel(BackupAdapter.getEnumFromString(ApplianceModel.class, text));
  }
}
