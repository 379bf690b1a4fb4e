package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.BaseUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.tt.icomdata.block.LoginData;

/**
 * Use case for remember the gateway user credentials and authenticate the user.
 *
 */
public class UseCaseLoginWifiConnection implements UseCase {

    public WifiConnectionListener listener;
    public LoginData loginData;
    public RepositoryProWater repository;
    /** Retries of this login so far; callbacks.LoginRetryTask stops at its maximum. */
    public int retries;

    public UseCaseLoginWifiConnection(RepositoryProWater repository, LoginData loginData, WifiConnectionListener listener) {
        this.repository = repository;
        this.loginData = loginData;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // loginData is passed unchanged. The outcome arrives through
        // connection.LoginConnectionListener, which gets this instance and thus listener.
        repository.configureProvider(loginData, new connection.LoginConnectionListener(this));
    }

    /**
     * Callback interface for the wifi connection login.
     */
    public interface WifiConnectionListener extends BaseUseCaseListener {

        void onUserPasswordReset(boolean withError);

        void onSuccess();
    }
}
