package connection;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseRegisterWifiConnection;
import com.bosch.de.tt.prowaterheater.business.usecase.WifiRegisterListener;

/**
 * Registration of a gateway with no user password yet: the provider is configured with an empty
 * password, and the user's chosen password is then set as the gateway's personal password.
 */
public final class RegisterWithoutPasswordListener implements RepositoryProWater.ConfigureProviderListener {
    public final UseCaseRegisterWifiConnection useCase;

    public RegisterWithoutPasswordListener(UseCaseRegisterWifiConnection useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onReady() {
        this.useCase.repository.getRequestServiceProWater().requestSetPersonalPassword(
                this.useCase.loginData.getUserPassword(), new WifiRegisterListener(this.useCase));
    }
}
