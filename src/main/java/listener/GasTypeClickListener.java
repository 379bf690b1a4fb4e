/*
 * Ties the gas type to the shared row flow: the options are the GasType texts, and both the
 * current value and the chosen one sit in the configuration's type section.
 */
package listener;

import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.GasType;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.adapter.BackupAdapter;

/**
 * Gas type row: sets the gas type the appliance burns.
 */
public final class GasTypeClickListener extends ApplianceSettingClickListener {

  public GasTypeClickListener() {
    super(R.string.configuration_gas_type, GasType.class);
  }

  @Override
  public String getValue(BackupInfo configuration) {
    return configuration.getType().getGasType().getText();
  }

  @Override
  public void setValue(BackupInfo configuration, String text) {
    configuration.getType().setGasType(BackupAdapter.getEnumFromString(GasType.class, text));
  }
}
