/*
 * Turns the appliance error history into ErrorDescriptor objects and hands them, together with the
 * active error descriptor the use case holds, to its ErrorListInformationListener, such as
 * ApplicationReportHtmlBuilder.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.ErrorListener;
import com.bosch.common.models.ApplianceError;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.model.ErrorDescriptor;

import java.util.ArrayList;
import java.util.List;

public final class ErrorListListener implements ErrorListener
{
    public final UseCaseGetErrorListInformation useCase;

    public ErrorListListener(UseCaseGetErrorListInformation getErrorListInformation) {
        this.useCase = getErrorListInformation;
    }

    @Override
    public final void onError(String error) {
        useCase.listener.onUseCaseError(ProWaterError.parseError(error));
    }

    @Override
    public final void onSuccess(List<ApplianceError> errors) {
        // A null list produces no callback at all, neither success nor error, while an empty list
        // still reports an empty history.
        if (errors != null) {
            List<ErrorDescriptor> errorHistory = new ArrayList<>();
            for (ApplianceError applianceError1 : errors) {
                ErrorDescriptor errorDescriptor = useCase.buildErrorDescriptor(applianceError1.getErrorCode());
                errorHistory.add(errorDescriptor);
            }
            // useCase.errorDescriptor is read at this moment and sent as the active error
            // alongside the history.
            this.useCase.listener.onErrorListReady(errorHistory, useCase.errorDescriptor);
        }
    }
}
