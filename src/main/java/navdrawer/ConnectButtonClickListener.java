package navdrawer;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;

/**
 * The connect/disconnect row of the nav drawer: offline it leads to the connection screen, online
 * it disconnects from the appliance.
 */
public final class ConnectButtonClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public ConnectButtonClickListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (BaseActivity.isOffline()) {
            activity.goToIntent(ConnectionController.class);
        } else {
            activity.disconnectFromAppliance();
        }
    }
}
