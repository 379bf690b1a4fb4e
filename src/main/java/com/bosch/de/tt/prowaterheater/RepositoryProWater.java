/*
 * Keeps one shared set of connection state: the login data, the ComLibProvider built from it, the
 * RequestServiceProWater that queues messages through a MessageExecutor, and stored system info
 * and units. requestService stays null until configureProvider or setProviderWithMessageExecutor
 * creates it. configureProvider also installs the provider callbacks and calls
 * ComLibRegistry.initialize. initMDNS and the connection-status path use whatever provider is
 * current, and a successful status update empties the request queue and its timeouts via
 * clearExecutor.
 */
package com.bosch.de.tt.prowaterheater;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.prowaterheater.business.container.SystemInfo;
import com.bosch.de.tt.prowaterheater.data.RequestServiceProWater;
import com.bosch.de.tt.prowaterheater.mvc.connection.WifiConnectionController;
import com.bosch.tt.icomdata.block.LoginData;

import java.util.concurrent.ScheduledFuture;

import com.bosch.tt.comprovider.ComLibProvider;
import com.bosch.tt.comprovider.ComLibRegistry;
import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.ComlibCallback;
import com.bosch.tt.comprovider.message.MessageExecutor;
import com.bosch.tt.comprovider.message.MessageProvider;

public class RepositoryProWater {

    public static RepositoryProWater instance;
    public RequestServiceProWater requestService;
    public ComLibProvider comProvider;

    public SystemInfo systemInfo;
    public LoginData loginData;
    public SystemUnits systemUnits;

    public RepositoryProWater() {
        // Placeholder login data lets the constructor build a provider before any real login;
        // configureProvider replaces these values.
        loginData = new LoginData("EmptyGatewayId", "EmptyGatewayName", "EmptyGatewayPassword", "",
                "EmptyGatewayAgent",
                true);
        comProvider = new ComLibProvider(loginData.getGatewayID(),
                loginData.getGatewayPassword().replaceAll(Configuration.DASH_STRING,
                                                          Configuration.EMPTY_STRING),
                loginData.getUserAgent(),
                loginData.getUserPassword(),
                Configuration.XMPP_ADDRESS,
                Configuration.XMPP_PORT,
                service_type_t.SERVICE_TYPE_RW_REST_AUTO);
    }

    /**
     * Lazily creates the shared instance on first use and returns the same one afterwards.
     */
    public static RepositoryProWater getInst() {

        if (instance == null) {
            instance = new RepositoryProWater();
        }

        return instance;
    }

    /**
     * Does nothing while there is no request service or executor. The queue steps and the timeout
     * steps each hold the monitor of the object they change, so other code synchronized on those
     * objects sees each group either before or after it runs. The message in flight is flagged
     * inactive rather than removed.
     */
    public void clearExecutor() {
        if (requestService != null) {
            if (requestService.getMessageExecutor() != null) {
                MessageExecutor messageExecutor = requestService.getMessageExecutor();

                synchronized (messageExecutor) {
                    Message currentRequest = messageExecutor.currentMessage;
                    // mark the current message as no longer active
                    if (currentRequest != null) {
                        currentRequest.active = false;
                    }
                    messageExecutor.messageQueue.clear();
                    messageExecutor.processNext();
                }

                // Terminate all existing timeout callbacks.
                synchronized (messageExecutor.timeouts) {
                    for (final ScheduledFuture<?> timeout : messageExecutor.timeouts.values()) {
                        // cancel(true) also interrupts a timeout task that is already running. The
                        // map is then cleared, so later lookups find no old futures.
                        timeout.cancel(true);
                    }
                    messageExecutor.timeouts.clear();
                }
            }
        }
    }


    public void configureProvider(LoginData loginData,
                                  final ConfigureProviderListener configureProviderListener) {
        this.loginData = loginData;

        // Replaces the provider built by the constructor, stripping dashes from the gateway
        // password the same way.
        comProvider = new ComLibProvider(this.loginData.getGatewayID(),
                this.loginData.getGatewayPassword().replaceAll(Configuration.DASH_STRING,
                                                               Configuration.EMPTY_STRING),
                this.loginData.getUserAgent(),
                this.loginData.getUserPassword(),
                Configuration.XMPP_ADDRESS,
                Configuration.XMPP_PORT,
                service_type_t.SERVICE_TYPE_RW_REST_AUTO);

        comProvider.setInnerCallback(new EmptyStringCallback());

        comProvider.setStatusCallback(new EmptyCallbackHolder());

        comProvider.setNotificationCallback(new NoOpStringCallback());

        // Pairs the new provider with a fresh MessageExecutor, so requests queued in an earlier
        // executor are not carried over.
        setProviderWithMessageExecutor(comProvider, new MessageExecutor());

        // Runs last, after the callbacks and the request service are in place; the listener is
        // handed to RestartComLibCallback.
        ComLibRegistry.initialize(new RestartComLibCallback(configureProviderListener));
    }

    /**
     * After either disconnect, getLoginData returns null until configureProvider sets new login
     * data; comProvider keeps the old provider.
     */
    public void disconnect() {
        comProvider.disconnect();
        loginData = null;
    }

    public void disconnect(ComlibCallback callback) {
        comProvider.disconnectWithCallback(callback);
        loginData = null;
    }

    public String getComLibVersion() {
        // Returns an empty string when comProvider is null.
        return comProvider == null ? Configuration.EMPTY_STRING : comProvider.getVersion();
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public RequestServiceProWater getRequestServiceProWater() {
        return requestService;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public SystemUnits getSystemUnits() {
        return systemUnits;
    }

    /**
     * The mDNS setup ends one of two ways. An initMdns error completes setup at once without
     * configuring. Success sends the full JSON configuration with the mDNS flag on and passes the
     * listener on to WaterSetupCallback.
     */
    public void initMDNS(Context context, final WifiConnectionController.onSetupCompletionListener listener) {
        comProvider.initMdns(
                new ComlibCallback() {
                    @Override
                    public void onError(String s) {
                        //finish setup
                        listener.onSetupCompleted();
                    }

                    @Override
                    public void onSuccess(String s) {
                        //configure the lib for mDNS
                        comProvider.configure(
                                ComLibJsonConfigurator.getFullJsonConfiguration(),
                                new WaterSetupCallback(RepositoryProWater.this, listener)
                        );
                    }
                }
                , context);
    }

    /**
     * An error sends the same flags once more. Success drops pending requests and timeouts through
     * clearExecutor.
     */
    public void onNetworkConnectionChanged(final boolean hasGateway, final boolean hasInternet) {
        sendConnectionStatus(hasGateway, hasInternet, true);
    }

    /**
     * retryOnError is true only for the first attempt, and the retry passes false, so a status is
     * sent at most twice. Example: two errors in a row log twice and then stop.
     */
    private void sendConnectionStatus(final boolean hasGateway, final boolean hasInternet,
                                      final boolean retryOnError) {
        String jsonConnectionStatus = ComLibJsonConfigurator.getJsonConnectionStatus(hasGateway,
                                                                                           hasInternet);
        comProvider.setConnectionStatus(jsonConnectionStatus, new ComlibCallback() {
            @Override
            public void onError(String message) {
                Log.e("RepositoryProWater", "[RepositoryProWater]  -  comProvider -  " + "onConnectionChanged error: " +  message);
                // retry sending the connection status once
                if (retryOnError) {
                    sendConnectionStatus(hasGateway, hasInternet, false);
                }
            }

            @Override
            public void onSuccess(final String parameter) {
                RepositoryProWater.this.clearExecutor();
            }
        });

    }

    /**
     * Replaces requestService, so clearExecutor afterwards acts on this executor only.
     */
    public void setProviderWithMessageExecutor(MessageProvider provider,
                                               MessageExecutor messageExecutor) {
        this.requestService = new RequestServiceProWater(provider, messageExecutor);
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    public void setSystemUnits(SystemUnits systemUnits) {
        this.systemUnits = systemUnits;
    }

    /**
     * configureProvider passes this to RestartComLibCallback.
     */
    public interface ConfigureProviderListener {

        void onReady();
    }
}
