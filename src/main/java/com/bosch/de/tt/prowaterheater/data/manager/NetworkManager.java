package com.bosch.de.tt.prowaterheater.data.manager;

import com.bosch.de.tt.prowaterheater.data.NetworkConnectionState;

/**
 * Abstraction for accessing network state information.
 */

public interface NetworkManager {
    /**
     * Returns the state of the currently active network connection.
     */
    NetworkConnectionState getCurrentNetworkState();
}
