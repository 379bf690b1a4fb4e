package com.bosch.de.tt.prowaterheater.data.manager;

import com.bosch.tt.icomdata.block.LoginData;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes Map<String, LoginData> as the type argument; getStoredGatewayList passes its b field.
 */
public final class StoredGatewayListType extends TypeToken<Map<String, LoginData>> {
}
