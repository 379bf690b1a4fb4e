/*
 * Handles the result of the registration write: success is passed to the use case listener, and an
 * authentication failure may trigger one retry.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import callbacks.RegisterRetryTask;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.ProWaterErrorType;
import com.bosch.tt.icomdata.block.listeners.SetListener;
import com.bosch.tt.comprovider.message.Message;

public final class WifiRegisterListener
implements SetListener {
    public final UseCaseRegisterWifiConnection useCase;

    public WifiRegisterListener(UseCaseRegisterWifiConnection useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onError(String errorText, Message write) {
        ProWaterError error = ProWaterError.parseError(errorText);
        // The flag is cleared before the retry starts, so a further authentication failure while
        // it stays false is reported as an error instead of starting another retry.
        if (this.useCase.clearPassword && error.getErrorType() == ProWaterErrorType.ERROR_RESPONSE_AUTHENTICATION_FAILED) {
            this.useCase.clearPassword = false;
            new Thread(new RegisterRetryTask(this.useCase)).start();
        } else {
            this.useCase.listener.onUseCaseError(error);
        }
    }

    @Override
    public void onSuccess(String registerID, Message write) {
        this.useCase.listener.onSuccess();
    }
}
