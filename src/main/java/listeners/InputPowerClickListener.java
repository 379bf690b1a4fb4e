/*
 * Ties the input power configuration row to the H1 field of a backup's settings: the row title and
 * ApplianceTuning go to the base class, and these methods read H1 as its text and write it back.
 */
package listeners;

import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.ApplianceTuning;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.adapter.BackupAdapter;

import listener.ApplianceSettingClickListener;

/**
 * Input power row: the appliance's H1 tuning step.
 */
public final class InputPowerClickListener extends ApplianceSettingClickListener {

  public InputPowerClickListener() {
    super(R.string.configuration_input_power, ApplianceTuning.class);
  }

  @Override
  public String getValue(BackupInfo configuration) {
    return configuration.getSettings().getH1().getText();
  }

  @Override
  public void setValue(BackupInfo configuration, String text) {
    // The chosen text is turned back into an ApplianceTuning through
    // BackupAdapter.getEnumFromString, the same type given to the base class.
    configuration.getSettings().setH1(BackupAdapter.getEnumFromString(ApplianceTuning.class, text));
  }
}
