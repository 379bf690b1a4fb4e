/*
 * Gson TypeToken capturing NetworkConnectionState so stored JSON decodes to that class.
 */
package com.bosch.de.tt.prowaterheater.data.manager;

import com.bosch.de.tt.prowaterheater.data.NetworkConnectionState;

import com.google.gson.reflect.TypeToken;

public final class NetworkStateType extends TypeToken<NetworkConnectionState> {
}
