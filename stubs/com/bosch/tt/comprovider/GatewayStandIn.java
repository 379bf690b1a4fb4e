package com.bosch.tt.comprovider;

import com.bosch.de.tt.comlib.userdata_t;
import com.bosch.tt.comprovider.message.ComlibCallback;
import com.bosch.tt.comprovider.message.MessageProvider;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for an ICOM gateway, in process. Each gateway has an id, a gateway password, a user
 * password (none until the first one is set through /gateway/userpassword) and its resources
 * (e.g. a JsonResponseCache read from a dump). A request is answered only with the right gateway
 * password (else 403) and user password (else 401; "" while none is set).
 */
public final class GatewayStandIn {

    private static final String USER_PASSWORD_PATH = "/gateway/userpassword";

    private static final Map<String, GatewayStandIn> GATEWAYS = new ConcurrentHashMap<>();

    private final String gatewayPassword;

    private final MessageProvider resources;

    private volatile String userPassword;

    private GatewayStandIn(String gatewayPassword, MessageProvider resources) {
        this.gatewayPassword = gatewayPassword;
        this.resources = resources;
    }

    /** Makes a gateway reachable, with no user password yet. */
    public static void add(String gatewayId, String gatewayPassword, MessageProvider resources) {
        GATEWAYS.put(gatewayId, new GatewayStandIn(gatewayPassword, resources));
    }

    static void request(ComLibProvider provider, String key, String putValue, ComlibCallback callback) {
        userdata_t login = provider.userData;
        GatewayStandIn gateway = GATEWAYS.get(String.valueOf(login.getGatewayId()));
        String given = login.getUserPassword() == null ? "" : login.getUserPassword();
        if (provider.disconnected) {
            callback.onError(reply("503", "Service Unavailable"));
        } else if (gateway == null || !gateway.gatewayPassword.equals(login.getGatewayPassword())) {
            callback.onError(reply("403", "Forbidden"));
        } else if (!given.equals(gateway.userPassword == null ? "" : gateway.userPassword)) {
            callback.onError(reply("401", "Unauthorized"));
        } else if (putValue == null) {
            gateway.resources.getResponse(key, callback);
        } else if (USER_PASSWORD_PATH.equals(key)) {
            gateway.userPassword = JsonParser.parseString(putValue).getAsJsonObject().get("value").getAsString();
            callback.onSuccess(reply("204", "No Content"));
        } else {
            gateway.resources.putResponse(key, putValue, callback);
        }
    }

    private static String reply(String code, String response) {
        return "{\"code\":\"" + code + "\",\"response\":\"" + response + "\",\"body\":\"\"}";
    }
}
