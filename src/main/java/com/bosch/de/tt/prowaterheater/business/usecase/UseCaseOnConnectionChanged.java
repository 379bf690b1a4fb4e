package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.de.tt.prowaterheater.data.NetworkConnectionState;
import com.bosch.de.tt.prowaterheater.data.manager.NetworkManager;
import com.bosch.de.tt.prowaterheater.data.manager.StorageManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This use case represents the action when the network connection has changed.
 */
public class UseCaseOnConnectionChanged implements UseCase {

    private static final ExecutorService NOTIFIER = Executors.newSingleThreadExecutor();

    public final NetworkManager networkManager;
    public final RepositoryProWater repository;
    public final StorageManager storageManager;

    /**
     * Constructor.
     *
     * @param networkManager the instance for managing the network status.
     * @param repository     the instance of the repository to get notified.
     * @param storageManager the persistence layer.
     */
    public UseCaseOnConnectionChanged(StorageManager storageManager, NetworkManager networkManager, RepositoryProWater repository) {
        this.storageManager = storageManager;
        this.networkManager = networkManager;
        this.repository = repository;
    }

    @Override
    public void execute() {
        NetworkConnectionState lastNetworkConnectionState = this.storageManager.getLastNetworkConnectionState();
        // Final so the notification thread below can capture it.
        final NetworkConnectionState currentState = this.networkManager.getCurrentNetworkState();

        // Only a change against the stored state notifies the repository. A null stored state
        // always counts as a change, while currentState must be non-null.
        if (!currentState.equals(lastNetworkConnectionState)) {
            // Stored before the thread starts, so a repeated call with the same state is dropped
            // even if the notification has not run yet.
            this.storageManager.storeLastNetworkConnectionState(currentState);

            // Changes notify on one shared background thread, so they reach the repository
            // in the order they were detected.
            NOTIFIER.execute(new Runnable() {
                @Override
                public void run() {
                    repository.onNetworkConnectionChanged(currentState.isConnected(), currentState.isInternetReachable());
                }
            });
        }
    }
}
