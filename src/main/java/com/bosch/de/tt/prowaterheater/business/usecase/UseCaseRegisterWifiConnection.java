/*
 * Registers gateway credentials through repository.configureProvider. When clearPassword is set, a
 * new LoginData is passed instead of the original. It copies every value from loginData except the
 * fourth constructor argument, which is an empty string, and it is paired with
 * RegisterWithoutPasswordListener. Otherwise the original loginData is passed with
 * RegisterConnectionListener. Both listeners receive this use case.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.BaseUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.tt.icomdata.block.LoginData;

/**
 * Use case for remember the gateway user credentials and authenticate the user.
 *
 */
public class UseCaseRegisterWifiConnection implements UseCase {

    public WifiConnectionListener listener;
    public LoginData loginData;
    /**
     * Selects which LoginData and which callback execute uses.
     */
    public boolean clearPassword;
    public RepositoryProWater repository;

    public UseCaseRegisterWifiConnection(RepositoryProWater repository, LoginData loginData, boolean clearPassword, WifiConnectionListener listener) {
        this.repository = repository;
        this.loginData = loginData;
        this.clearPassword = clearPassword;
        this.listener = listener;
    }

    @Override
    public void execute() {
        if (clearPassword) {
            // A copy is built so the caller's loginData object stays unchanged.
            LoginData tmpLoginData = new LoginData(
                    loginData.getGatewayID(),
                    loginData.getGatewayName(),
                    loginData.getGatewayPassword(),
                    "",
                    loginData.getUserAgent(),
                    loginData.isRememberMe());

            repository.configureProvider(tmpLoginData, new connection.RegisterWithoutPasswordListener(this));
        } else {
            repository.configureProvider(loginData, new connection.RegisterConnectionListener(this));
        }
    }

    /**
     * Callback interface for the wifi connection registration.
     */
    public interface WifiConnectionListener extends BaseUseCaseListener {

        /**
         * Success signal for registration. Failures arrive through BaseUseCaseListener.
         */
        void onSuccess();
    }
}
