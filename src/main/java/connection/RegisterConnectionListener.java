package connection;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseRegisterWifiConnection;
import com.bosch.de.tt.prowaterheater.business.usecase.WifiRegisterValueListener;

/**
 * Registration with a user password the gateway already has: once the provider is configured,
 * reads the gateway uuid to check the credentials.
 */
public final class RegisterConnectionListener implements RepositoryProWater.ConfigureProviderListener {
    public final UseCaseRegisterWifiConnection useCase;

    public RegisterConnectionListener(UseCaseRegisterWifiConnection useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onReady() {
        this.useCase.repository.getRequestServiceProWater().requestGatewayUuid(new WifiRegisterValueListener(this.useCase));
    }
}
