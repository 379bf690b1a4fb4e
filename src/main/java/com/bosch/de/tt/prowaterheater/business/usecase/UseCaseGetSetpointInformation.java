package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.business.BaseUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.de.tt.prowaterheater.facade.WaterHeaterFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;

/**
 * Use case which tries to get the setpoint information.
 *
 */
public class UseCaseGetSetpointInformation implements UseCase {

    public WaterHeaterFacade facade;
    public SetpointInformationListener listener;
    /**
     * Kept so the chained listener can read the units given when this use case was created.
     */
    public SystemUnits systemUnits;

    /**
     * Constructor.
     *
     * @param facade      - instance of specific water heater.
     * @param listener    - used to notify the result.
     * @param systemUnits - current system units.
     */
    public UseCaseGetSetpointInformation(WaterHeaterFacade facade, SystemUnits systemUnits, SetpointInformationListener listener) {
        this.listener = listener;
        this.facade = facade;
        this.systemUnits = systemUnits;
    }

    @Override
    public void execute() {
        // Only the setpoint request starts here. SetpointMeasureListener gets this instance, and
        // with it facade, listener and systemUnits for the callbacks that follow.
        facade.requestSetPointTemperature(new SetpointMeasureListener(this));

    }

    /**
     * Notifications of the setpoint information.
     */
    public interface SetpointInformationListener extends BaseUseCaseListener {

        void onSetpointReady(Measure minimumSetpoint);

        void onMaximumSetpointReady(Measure maximumSetpoint);

        void onIonizationReady(boolean isIonizationEnabled);

        void onBathroomControllerReady(boolean isBathroomControllerEnabled);

        void onActiveFailureReady(String failureId);

        void onChangedUnitType();

        /**
         * Notifies the current status for recirculation.
         *
         * @param onDemand if true recirculation on demand is active. false recirculation on demand is deactivated.
         */
        void onRecirculationOnDemandStatus(boolean onDemand);
    }
}
