package callbacks;

import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.ProWaterErrorType;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseLoginWifiConnection;

/**
 * Runs the Wi-Fi login again after an authentication or appliance error. After MAX_RETRIES
 * retries of the same use case it stops and reports the authentication failure instead.
 */
public final class LoginRetryTask implements Runnable {
    public static final int MAX_RETRIES = 3;
    public static final long RETRY_DELAY_MS = 1000L;

    public final UseCaseLoginWifiConnection useCase;

    public LoginRetryTask(UseCaseLoginWifiConnection useCase) {
        this.useCase = useCase;
    }

    @Override
    public void run() {
        if (this.useCase.retries >= MAX_RETRIES) {
            this.useCase.listener.onUseCaseError(
                    ProWaterError.parseError(ProWaterErrorType.ERROR_RESPONSE_AUTHENTICATION_FAILED));
            return;
        }
        this.useCase.retries++;
        try {
            Thread.sleep(RETRY_DELAY_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        this.useCase.execute();
    }
}
