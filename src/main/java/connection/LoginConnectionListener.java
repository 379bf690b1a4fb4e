package connection;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseLoginWifiConnection;
import com.bosch.de.tt.prowaterheater.business.usecase.WifiLoginListener;

/**
 * Once the provider is configured with the login data, reads the gateway uuid. The gateway
 * answers only with the right credentials, and WifiLoginListener judges the answer.
 */
public final class LoginConnectionListener implements RepositoryProWater.ConfigureProviderListener {
    public final UseCaseLoginWifiConnection useCase;

    public LoginConnectionListener(UseCaseLoginWifiConnection useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onReady() {
        this.useCase.repository.getRequestServiceProWater().requestGatewayUuid(new WifiLoginListener(this.useCase));
    }
}
