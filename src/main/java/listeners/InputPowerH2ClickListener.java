/*
 * Ties the input power H2 configuration row to the H2 field of a backup's settings: the row title
 * and ApplianceTuning go to the base class, and these methods read H2 as its text and write it
 * back.
 */
package listeners;

import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.ApplianceTuning;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.adapter.BackupAdapter;

import listener.ApplianceSettingClickListener;

/**
 * Input power H2 row: the appliance's H2 tuning step.
 */
public final class InputPowerH2ClickListener extends ApplianceSettingClickListener {

  public InputPowerH2ClickListener() {
    super(R.string.configuration_input_power_h2, ApplianceTuning.class);
  }

  @Override
  public String getValue(BackupInfo configuration) {
    return configuration.getSettings().getH2().getText();
  }

  @Override
  public void setValue(BackupInfo configuration, String text) {
    // The chosen text is turned back into an ApplianceTuning through
    // BackupAdapter.getEnumFromString, the same type given to the base class.
    configuration.getSettings().setH2(BackupAdapter.getEnumFromString(ApplianceTuning.class, text));
  }
}
