package com.bosch.tt.comprovider;

import android.content.Context;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.comlib.userdata_t;
import com.bosch.tt.comprovider.message.ComlibCallback;
import com.bosch.tt.comprovider.message.MessageProvider;

/**
 * Stand-in for the comlib provider (native library over mDNS, XMPP and HTTPS). It opens no socket:
 * requests go to the in-process GatewayStandIn with this provider's credentials; setup calls
 * succeed at once; the XMPP host and port are not used.
 */
public class ComLibProvider implements MessageProvider {

    private static final String VERSION = "comlib stand-in 1.0";

    final userdata_t userData = new userdata_t();

    /**
     * Set by disconnect and never cleared in this class, so from then on every get and put sent
     * through GatewayStandIn fails with 503.
     */
    volatile boolean disconnected;

    public ComLibProvider(String gatewayId, String gatewayPassword, String userAgent, String userPassword,
                          String xmppHost, String xmppPort, service_type_t serviceType) {
        userData.setGatewayId(gatewayId);
        userData.setGatewayPassword(gatewayPassword);
        userData.setUserAgent(userAgent);
        userData.setUserPassword(userPassword);
    }

    public void setInnerCallback(ComlibCallback callback) {
    }

    public void setStatusCallback(DialogListener callback) {
    }

    public void setNotificationCallback(ComlibCallback callback) {
    }

    public void initMdns(ComlibCallback callback, Context context) {
        callback.onSuccess("");
    }

    public void configure(String json, ComlibCallback callback) {
        callback.onSuccess("");
    }

    public void runSetupStepOne(ComlibCallback callback) {
        callback.onSuccess("");
    }

    public void runSetupStepTwo(ComlibCallback callback) {
        callback.onSuccess("");
    }

    public void runSetupStepThree(ComlibCallback callback) {
        callback.onSuccess("");
    }

    public void setConnectionStatus(String json, ComlibCallback callback) {
        callback.onSuccess("");
    }

    public String getVersion() {
        return VERSION;
    }

    public void disconnect() {
        disconnected = true;
    }

    public void disconnectWithCallback(ComlibCallback callback) {
        disconnect();
        callback.onSuccess("");
    }

    @Override
    public void getResponse(String key, ComlibCallback callback) {
        GatewayStandIn.request(this, key, null, callback);
    }

    @Override
    public void putResponse(String key, String value, ComlibCallback callback) {
        GatewayStandIn.request(this, key, value, callback);
    }
}
