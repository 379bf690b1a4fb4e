/*
 * Ties the gas adjust configuration row to the L1 field of a backup's settings: the row title and
 * ApplianceTuning go to the base class, and these methods read L1 as its text and write it back.
 */
package listeners;

import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.ApplianceTuning;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.adapter.BackupAdapter;

import listener.ApplianceSettingClickListener;

/**
 * Gas adjust row: the appliance's L1 tuning step.
 */
public final class GasAdjustClickListener extends ApplianceSettingClickListener {

  public GasAdjustClickListener() {
    super(R.string.configuration_gas_adjust, ApplianceTuning.class);
  }

  @Override
  public String getValue(BackupInfo configuration) {
    return configuration.getSettings().getL1().getText();
  }

  @Override
  public void setValue(BackupInfo configuration, String text) {
    // The chosen text goes back through BackupAdapter.getEnumFromString with the same
    // ApplianceTuning type given to the base class.
    configuration.getSettings().setL1(BackupAdapter.getEnumFromString(ApplianceTuning.class, text));
  }
}
