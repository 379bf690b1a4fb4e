/*
 * Fetches the active failure and then the error list from the facade. If the active failure id is
 * not "00", buildErrorDescriptor turns it into an ErrorDescriptor with texts looked up by resource
 * name, and the result is stored in errorDescriptor. The error list is then requested with an
 * ErrorListListener that wraps this use case, whether or not the first request succeeded.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import android.content.Context;

import com.bosch.common.listeners.StringListener;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.business.BaseUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.de.tt.prowaterheater.facade.FacadeType;
import com.bosch.de.tt.prowaterheater.facade.WaterHeaterFacade;
import com.bosch.de.tt.prowaterheater.model.ErrorDescriptor;
import com.bosch.de.tt.prowaterheater.util.ResourceUtil;

import java.util.List;

/**
 * Use case which tries to get the error list information.
 *
 */
public class UseCaseGetErrorListInformation implements UseCase {

    public ErrorListInformationListener listener;

    public WaterHeaterFacade facade;

    public Context context;

    /**
     * Stays null when the active failure is "00" or the active-failure request failed.
     */
    public ErrorDescriptor errorDescriptor;

    public UseCaseGetErrorListInformation(Context context, WaterHeaterFacade facade, ErrorListInformationListener listener) {
        this.context = context;
        this.listener = listener;
        this.facade = facade;
    }

    /**
     * This method builds the {@link ErrorDescriptor} from the error code.
     *
     * @param errorCode - the error code.
     * @return the error descriptor.
     */
    public ErrorDescriptor buildErrorDescriptor(String errorCode) {
        // The descriptor keeps the code as received. The A7/A8 swap below changes only which texts
        // are looked up.
        ErrorDescriptor errorDescriptor = new ErrorDescriptor(errorCode);

        // On the Powerbus facade the texts of the error codes A7 and A8 are swapped
        if (facade.getType().equals(FacadeType.POWERBUS)) {
            if (errorCode.equals("A7")) {
                errorCode = "A8";
            } else if (errorCode.equals("A8")) {
                errorCode = "A7";
            }
        }
        // Example: code "E9" becomes the name "error_e9_description".
        String fullResourceDescription = "error_" + errorCode.toLowerCase() + "_description";
        String errorDescription = ResourceUtil.getStringResourceByName(context, fullResourceDescription, "");

        // A lookup result equal to the requested name is treated as a missing text, and the
        // internal_error string is used instead.
        if (!errorDescription.equals(fullResourceDescription)) {
            errorDescriptor.setErrorDescription(errorDescription);
        } else {
            errorDescriptor.setErrorDescription(context.getString(R.string.internal_error));
        }

        // The generic solution name comes from the generic_error_solution string, lowercased and
        // wrapped in the same "error_" and "_solution" pattern.
        String genericErrorSolutionResource = "error_" + context.getString(R.string.generic_error_solution).toLowerCase() + "_solution";
        String genericErrorSolution = ResourceUtil.getStringResourceByName(context, genericErrorSolutionResource, "");
        String fullResourceSolution = "error_" + errorCode.toLowerCase() + "_solution";
        String errorSolution = ResourceUtil.getStringResourceByName(context, fullResourceSolution, "");

        // The same missing-text rule applies here, with the generic solution as the fallback.
        if (!errorSolution.equals(fullResourceSolution)) {
            errorDescriptor.setErrorSolution(errorSolution);
        } else {
            errorDescriptor.setErrorSolution(genericErrorSolution);
        }

        // The error time is always set to an empty string here.
        errorDescriptor.setErrorTime("");

        return errorDescriptor;
    }

    @Override
    public void execute() {
        facade.requestActiveFailure(new StringListener() {
            @Override
            public void onSuccess(String errorId) {
                // "00" means no active failure, so no descriptor is built.
                if (!"00".equals(errorId)) {
                    errorDescriptor = buildErrorDescriptor(errorId);
                }

                facade.requestErrorList(new ErrorListListener(UseCaseGetErrorListInformation.this));
            }

            @Override
            public void onError(String error) {
                // The error text is dropped, and the list is still requested.
                facade.requestErrorList(new ErrorListListener(UseCaseGetErrorListInformation.this));
            }
        });
    }

    /**
     * @see BaseUseCaseListener
     */
    public interface ErrorListInformationListener extends BaseUseCaseListener {

        /**
         * activeFailure may be null, as described for the errorDescriptor field.
         */
        void onErrorListReady(List<ErrorDescriptor> errorsList, ErrorDescriptor activeFailure);
    }

}
