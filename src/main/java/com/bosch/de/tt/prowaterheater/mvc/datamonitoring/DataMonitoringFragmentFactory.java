/*
 * Chooses the fragment subclass for a monitoring type; END_USER, and any type without its own
 * case, gets the end-user fragment, while a null type throws on the switch.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

import androidx.fragment.app.Fragment;

public class DataMonitoringFragmentFactory {
    public static Fragment create(DataMonitoringType dataMonitoringType) {
        switch (dataMonitoringType) {
            case INSTALLER_FP:
                return new DataMonitoringFragmentInstallerFP();

            case INSTALLER_LOW_NOX:
                return new DataMonitoringFragmentInstallerLowNox();

            default:
                return new DataMonitoringFragmentEndUser();
        }
    }
}
