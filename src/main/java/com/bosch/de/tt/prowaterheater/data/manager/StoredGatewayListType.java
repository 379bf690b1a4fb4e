package com.bosch.de.tt.prowaterheater.data.manager;

import com.bosch.tt.icomdata.block.LoginData;

import java.util.Map;

import util.reflect.a_2;

/**
 * Fixes Map<String, LoginData> as the type argument; getStoredGatewayList passes its b field.
 */
public final class StoredGatewayListType extends a_2<Map<String, LoginData>> {
}
