/*
 * Maps a drawer item id to a controller class and starts it through BaseActivity.goToIntent. Two
 * items depend on state read when run() executes, not when the runnable was made: the dashboard
 * item checks the offline flag, and the info item checks installer mode and the offline flag.
 */
package navdrawer;

import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.backup.BackupController;
import com.bosch.de.tt.prowaterheater.mvc.comfort.ComfortController;
import com.bosch.de.tt.prowaterheater.mvc.configuration.ApplianceConfigurationController;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringController;
import com.bosch.de.tt.prowaterheater.mvc.errorlist.ErrorListController;
import com.bosch.de.tt.prowaterheater.mvc.info.InfoController;
import com.bosch.de.tt.prowaterheater.mvc.lastoperations.LastOperationsController;
import com.bosch.de.tt.prowaterheater.mvc.settings.SettingsController;

/**
 * Opens the screen of a nav drawer item, posted by BaseActivity.goToNavDrawerItem once the drawer
 * has closed. Item 0 is the dashboard while connected and the connection screen while offline.
 */
public final class GoToNavDrawerItem implements Runnable {

    public final BaseActivity activity;
    public final int item;

    public GoToNavDrawerItem(final BaseActivity activity, final int item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        // target is final, so each case that does not return assigns it exactly once before its
        // break.
        final Class<?> target;
        switch (item) {
            case BaseActivity.NAVDRAWER_ITEM_DASHBOARD:
                // The offline flag is read at run time, so a connection change between the click
                // and this run is taken into account.
                target = BaseActivity.isOffline() ? ConnectionController.class : DashboardController.class;
                break;
            case BaseActivity.NAVDRAWER_ITEM_LASTOPERATIONS:
                target = LastOperationsController.class;
                break;
            case BaseActivity.NAVDRAWER_ITEM_MONITORING:
                target = DataMonitoringController.class;
                break;
            case BaseActivity.NAVDRAWER_ITEM_SETTINGS:
                target = SettingsController.class;
                break;
            case BaseActivity.NAVDRAWER_ITEM_ERRORLIST:
                target = ErrorListController.class;
                break;
            // For example, installer mode while online opens the appliance configuration;
            // installer mode while offline, or any other mode, opens the info screen.
            case BaseActivity.NAVDRAWER_ITEM_INFO:
                // The same id is NAVDRAWER_ITEM_APPLIANCE_CONFIGURATION, the connected installer's item.
                target = activity.isInstallerMode() && !BaseActivity.isOffline()
                        ? ApplianceConfigurationController.class : InfoController.class;
                break;
            case BaseActivity.NAVDRAWER_ITEM_BACKUP:
                target = BackupController.class;
                break;
            case BaseActivity.NAVDRAWER_ITEM_HISTORY:
                target = ComfortController.class;
                break;
            // An id with no case starts no screen and leaves the current one as it is.
            default:
                return;
        }
        activity.goToIntent(target);
    }
}
