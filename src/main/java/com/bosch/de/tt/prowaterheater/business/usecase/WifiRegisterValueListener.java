/*
 * Reports the result of reading a registration value: any successful read counts as success
 * whatever the value, and an error text is parsed into a ProWaterError before being passed to the
 * use case listener.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.comprovider.message.Message;

public final class WifiRegisterValueListener
implements StringValueListener {
    public final UseCaseRegisterWifiConnection useCase;

    public WifiRegisterValueListener(UseCaseRegisterWifiConnection useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onSuccess(String registerID, Message write, StringValue value) {
        value.getValue();
        this.useCase.listener.onSuccess();
    }

    @Override
    public void onError(String errorText, Message write) {
        this.useCase.listener.onUseCaseError(ProWaterError.parseError(errorText));
    }
}
