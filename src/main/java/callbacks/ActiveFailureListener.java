package callbacks;

import com.bosch.common.listeners.StringListener;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetSystemInformation;

/**
 * Last step of the system-information chain. It stores the active failure ("00" means none and is
 * stored as null) and hands the finished SystemInfo to the use case's listener.
 */
public final class ActiveFailureListener implements StringListener {
    public final UseCaseGetSystemInformation useCase;

    public ActiveFailureListener(UseCaseGetSystemInformation useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onSuccess(String activeFailure) {
        this.useCase.systemInfo.setActiveFailure("00".equals(activeFailure) ? null : activeFailure);
        this.useCase.listener.onSystemInformationReady(this.useCase.systemInfo);
    }

    @Override
    public void onError(String errorText) {
        this.useCase.listener.onUseCaseError(ProWaterError.parseError(errorText));
    }
}
