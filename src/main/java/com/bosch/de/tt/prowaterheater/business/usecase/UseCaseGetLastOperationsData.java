package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.de.tt.prowaterheater.business.BaseUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.de.tt.prowaterheater.facade.WaterHeaterFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.Usage;
import com.bosch.de.tt.prowaterheater.mvc.common.UsageListener;

import java.util.List;

/**
 * Use case which tries to get the last operations information.
 *
 */
public class UseCaseGetLastOperationsData implements UseCase {

    public WaterHeaterFacade facade;
    public LastOperationsInformationListener listener;

    /**
     * Constructor.
     *
     * @param facade   - instance of specific water heater.
     * @param listener - used to notify the result.
     */
    public UseCaseGetLastOperationsData(WaterHeaterFacade facade, LastOperationsInformationListener listener) {
        // listener must be non-null, since the facade callbacks below call it without a check.
        this.listener = listener;
        this.facade = facade;
    }

    @Override
    public void execute() {
        // One request with no retry. The usage list goes to listener unchanged, and an error
        // string is first turned into a ProWaterError.
        facade.requestLastBaths(new UsageListener() {
            @Override
            public void onSuccess(List<Usage> lastOperations) {
                listener.onLastOperationsReady(lastOperations);
            }

            @Override
            public void onError(String error) {
                listener.onUseCaseError(ProWaterError.parseError(error));
            }
        });
    }

    /**
     * Notifications of the last operations data.
     */
    public interface LastOperationsInformationListener extends BaseUseCaseListener {

        void onLastOperationsReady(List<Usage> usages);
    }
}
