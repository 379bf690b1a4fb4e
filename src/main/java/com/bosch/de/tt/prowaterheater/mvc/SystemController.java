/*
 * Shows a connecting screen and, in makeRequest, fetches system information through a use case
 * built from the shared facade and the repository's system units. On success the result is stored
 * in the RepositoryProWater singleton and the dashboard opens. On failure the error is logged and
 * an alert is shown on the UI thread; confirming it disconnects from the appliance. onCreate only
 * prepares the loading layout. makeRequest is an override, so NetworkViewController decides when
 * it runs.
 */
package com.bosch.de.tt.prowaterheater.mvc;

import android.os.Bundle;
import android.util.Log;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.container.SystemInfo;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetSystemInformation;
import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import app.dialogs.ConfirmListener;
import app.dialogs.ShowAlertDialog;

public class SystemController extends NetworkViewController
{

    /** The Constant DEFAULT_ZERO. */
    public static final int DEFAULT_ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ly_loading);

        // getActionBar can return null, for example under a theme without an action bar, so the
        // calls are guarded. Home and up navigation are turned off so the action bar offers no way
        // out of the loading screen.
        if (getActionBar() != null)
        {
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setHomeButtonEnabled(false);
            getActionBar().setDisplayHomeAsUpEnabled(false);
        }

        BoschTextView loadingText = findViewById(R.id.loading_text);
        loadingText.setText(getString(R.string.connecting));
        // Clears the offline flag, since this screen is starting a live connection.
        BaseActivity.setIsOffline(false);
    }

    @Override
    public void makeRequest()
    {
        UseCaseGetSystemInformation useCase = new UseCaseGetSystemInformation(
                facade, RepositoryProWater.getInst().getSystemUnits(), new UseCaseGetSystemInformation.SystemInformationListener()
        {

            @Override
            public void onSystemInformationReady(SystemInfo systemInfo)
            {
                // The result is stored before goToIntent, so it is already in the repository when
                // the dashboard is opened.
                RepositoryProWater.getInst().setSystemInfo(systemInfo);
                goToIntent(DashboardController.class);

            }

            @Override
            public void onUseCaseError(ProWaterError proWatwerError)
            {
                Log.e("SystemController", "onUseCaseError: " + proWatwerError.getMessage());        //$NON-NLS-1$
                // runOnUiThread runs the dialog at once when already on the UI thread and posts it
                // otherwise, so this callback can safely be invoked from any thread.
                runOnUiThread(new ShowAlertDialog(
                        SystemController.this, getString(R.string.dialog_connection_error), getString(R.string.dialog_message_invalid_setpoint), new ConfirmListener()
                        {
                            @Override
                            public void onConfirm()
                            {
                                disconnectFromAppliance();

                            }
                        }));

            }
        });

        // Only starts the use case; results arrive later through the listener above.
        useCase.execute();
    }
}
