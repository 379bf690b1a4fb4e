package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.SetListener;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.SetUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.de.tt.prowaterheater.facade.WaterHeaterFacade;

/**
 * Use case which tries to enable/disable recirculation on demand status.
 *
 */
public class UseCaseSetRecirculationOnDemand implements UseCase {

    public SetUseCaseListener listener;
    public final WaterHeaterFacade facade;
    public final boolean enabled;

    /**
     * Constructor.
     *
     * @param facade    - instance of specific water heater.
     * @param enable    - state of the recirculation on demand
     * @param listener  - used to notify the result.
     */
    public UseCaseSetRecirculationOnDemand(WaterHeaterFacade facade, boolean enable, SetUseCaseListener listener) {
        this.listener = listener;
        this.facade = facade;
        this.enabled = enable;
        // The constructor already sends the request, so listener and facade must be assigned
        // first. Calling execute again sends it a second time.
        execute();
    }

    @Override
    public void execute() {
        // enabled is final, so every send uses the value given to the constructor.
        facade.sendRecirculationOnDemandStatus(new SetListener() {
            @Override
            public void onSuccess() {
                listener.onSetUseCaseSuccess();

            }

            @Override
            public void onError(String error) {
                listener.onUseCaseError(ProWaterError.parseError(error));

            }
        }, enabled);
    }

}
