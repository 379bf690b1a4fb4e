/*
 * Receives setpoint-poll results for DashboardController and turns each into controller state or
 * UI work. It writes failure, ionization and bathroom-controller flags into the controller's
 * SystemInfo. It refreshes the operation mode only after the fragment exists, and applies polled
 * setpoints unless a recent user change is pending. On a unit type change, or when a USA maximum
 * setpoint disagrees with the configured units, it returns to SystemController with the back stack
 * cleared.
 */
package com.bosch.de.tt.prowaterheater.mvc.dashboard;

import android.util.Log;

import com.bosch.common.models.ApplianceType;
import com.bosch.common.models.CountryVariant;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.ProWaterErrorType;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetSetpointInformation;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;

import callbacks.ModeLayoutRunnable;
import callbacks.RecirculationLayoutRunnable;

public final class DashboardSetpointListener implements UseCaseGetSetpointInformation.SetpointInformationListener
{
    public final DashboardController controller;

    public DashboardSetpointListener(DashboardController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onMaximumSetpointReady(Measure maximumSetpoint)
    {
        // The country variant is the enum constant at the index stored in SystemInfo.
        CountryVariant system = CountryVariant.values()[this.controller.systemInfo.getCountryVariant().intValue()];
        if (system != null && system == CountryVariant.FP_LN_USA)
        {
            // A maximum below its own minimum is replaced with a fallback chosen by unit system
            // and appliance type: imperial gives 180 for commercial and 140 otherwise, metric
            // gives 82 or 60.
            if (maximumSetpoint.getValue() < maximumSetpoint.getMinValue())
            {
                boolean isCommercialModel = controller.systemInfo.getApplianceType() == ApplianceType.COMMERCIAL;
                float maxValue = controller.systemUnits.getUnitType() == UnitType.IMPERIAL ? isCommercialModel ? 180 : 140 : isCommercialModel ? 82 : 60;
                maximumSetpoint.setValue(maxValue);
            }

            // The values are compared after rounding. For example, 140.4 against a configured 140
            // matches, while 180 against 140 restarts at SystemController.
            if (Math.round(maximumSetpoint.getValue()) != Math.round(controller.systemUnits.getMaxTemperature()))
            {
                controller.goToActivityAndClearStack(SystemController.class);
            }
        }
    }

    @Override
    public final void onSetpointReady(Measure setpoint)
    {
        // Polled setpoints are ignored while a user change is pending and less than 5 s old, so
        // the display does not jump back.
        if(controller.pendingSetpointTask == null || controller.pendingSetpointTask.isExpired())
        {
            DashboardController.applySetpoint(controller, setpoint);
        }
    }

    @Override
    public final void onActiveFailureReady(String activeFailureMessage)
    {
        controller.systemInfo.setActiveFailure(activeFailureMessage);

        // A null message hides the error; any non-null message shows it.
        Boolean errorMessageVisible = activeFailureMessage != null;
        controller.runOnUiThread(new ShowErrorRunnable(controller, errorMessageVisible));
    }

    @Override
    public final void onIonizationReady(boolean ionization)
    {
        controller.systemInfo.setIonization(ionization);
        if(controller.fragmentCreated)
        {
            controller.refreshOperationMode();
        }
    }

    @Override
    public final void onChangedUnitType()
    {
        controller.goToActivityAndClearStack(SystemController.class);
    }

    @Override
    public final void onBathroomControllerReady(boolean isBathroomControllerConnected)
    {
        controller.systemInfo.setBathroomController(isBathroomControllerConnected);
        if(controller.fragmentCreated)
        {
            controller.refreshOperationMode();
        }
    }

    @Override
    public final void onRecirculationOnDemandStatus(boolean status)
    {
        controller.runOnUiThread(new Runnable() {
            @Override
            public final void run()
            {
                // While polling is paused, because of a user edit or a recirculation request, the
                // status is not applied to the layout.
                if (!controller.setPointScheduler.isPaused())
                {
                    controller.runOnUiThread(new RecirculationLayoutRunnable(controller, status));
                }
            }
        });
    }

    @Override
    public final void onUseCaseError(ProWaterError error) {
        Log.e(DashboardController.TAG, "UseCaseGetSetpointInformation onUseCaseError -> " + error.getMessage());

        // An invalid-setpoint response switches the mode layout to 2. Other errors release an
        // expired pending change: the model's current setpoint is re-applied and the task is
        // cleared, so later polls are applied again.
        if(ProWaterErrorType.ERROR_RESPONSE_INVALID_SETPOINT == error.getErrorType())
        {
           controller.runOnUiThread(new ModeLayoutRunnable(controller, 2));
        }
        else
        {
            if(controller.pendingSetpointTask != null && controller.pendingSetpointTask.isExpired())
            {
                DashboardController.applySetpoint(controller, controller.model.getSetPointTemperature());

                controller.pendingSetpointTask = null;
            }
        }
    }
}
