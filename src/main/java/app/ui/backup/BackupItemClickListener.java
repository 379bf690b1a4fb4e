/*
 * Opens the backup controller's property editor for a tapped list item, unless that parameter is
 * hidden for the appliance's country variant. ParametersType.valueOf converts the item position,
 * and the variant is read from the repository's system info on every click.
 */
package app.ui.backup;

import android.view.View;
import android.widget.AdapterView;

import com.bosch.common.models.CountryVariant;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.mvc.backup.BackupController;
import com.bosch.de.tt.prowaterheater.util.ParametersType;

public final class BackupItemClickListener implements AdapterView.OnItemClickListener {
    public final BackupController controller;

    public BackupItemClickListener(BackupController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        BackupController backupController = this.controller;
        int i2 = RepositoryProWater.getInst().getSystemInfo().getCountryVariant();
        switch (ParametersType.valueOf(i)) {
            case COUNTRY_VARIANT:
            case BATHROOM_CONTROL:
            case PURGE_TYPE:
            case APPLIANCE_TYPE:
            case STARTUP_TYPE:
                // These five parameters never open the editor from this list.
                return;
            case APPLIANCE_MODEL:
            case SETPOINT_TYPE:
                // Editable only on the FP_LN_USA variant.
                if (i2 == CountryVariant.FP_LN_USA.getUnit()) {
                    backupController.openPropertyEditor(i);
                    return;
                }
                return;
            case BYPASS_ACTIVATION:
                // Editable on every variant except FP_EUROPE and FP_AUSTRALIA.
                if (!(i2 == CountryVariant.FP_EUROPE.getUnit() || i2 == CountryVariant.FP_AUSTRALIA.getUnit())) {
                    backupController.openPropertyEditor(i);
                    return;
                }
                return;
            case BACKLIGH_CONTROL:
                // Editable on every variant except FP_AUS_HAPPY.
                if (i2 != CountryVariant.FP_AUS_HAPPY.getUnit()) {
                    backupController.openPropertyEditor(i);
                    return;
                }
                return;
            default:
                // Any other parameter opens the editor with no variant check.
                backupController.openPropertyEditor(i);
                return;
        }
    }
}
