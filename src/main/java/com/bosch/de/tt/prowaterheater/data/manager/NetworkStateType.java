package com.bosch.de.tt.prowaterheater.data.manager;

import com.bosch.de.tt.prowaterheater.data.NetworkConnectionState;

import util.reflect.a_2;

/**
 * Fixes NetworkConnectionState as the type argument; getLastNetworkConnectionState passes its b
 * field.
 */
public final class NetworkStateType extends a_2<NetworkConnectionState> {
}
