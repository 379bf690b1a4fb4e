package callbacks;

import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseRegisterWifiConnection;

/**
 * Runs the Wi-Fi registration again. WifiRegisterListener clears clearPassword before it starts
 * this task, so the retry takes the branch with the given password and happens once.
 */
public final class RegisterRetryTask implements Runnable {
    public final UseCaseRegisterWifiConnection useCase;

    public RegisterRetryTask(UseCaseRegisterWifiConnection useCase) {
        this.useCase = useCase;
    }

    @Override
    public void run() {
        this.useCase.execute();
    }
}
