/*
 * Holds app-wide constants: bundle keys, connection and protocol values, default costs and units,
 * and scheduler and retry numbers. RepositoryProWater reads XMPP_ADDRESS, XMPP_PORT and the
 * DASH_STRING and EMPTY_STRING pair when it builds a ComLibProvider.
 */
package com.bosch.de.tt.prowaterheater;

public class Configuration {

    /**
     * Copies the build-time DEBUG flag, which is false in the release BuildConfig.
     */
    public static final boolean BUILD_DEBUG = com.bosch.de.tt.prowaterheater.BuildConfig.DEBUG;
    public static final String LEAN_IX = "YOUR_LEAN_IX_ID";
    public static final int MIN_USER_PASSWORD_LENGTH = 12;


    public static final String BUNDLE_KEY_SHOW_TERMS_ACCEPT_BUTTON = "bundle_key_show_terms_accept_button";
    public static final String BUNDLE_KEY_CONSENTS_FROM_SETTINGS = "bundle_key_consents_from_settings";

    public static final String XMPP_ADDRESS = "xmpp.acme.example";
    /**
     * Kept as a String because it goes to the ComLibProvider constructor as text, together with
     * XMPP_ADDRESS.
     */
    public static final String XMPP_PORT = "5222";

    public static final int METRIC_TEMPERATURE_STEP = 1;
    public static final int IMPERIAL_TEMPERATURE_STEP = 2;

    public static final double DEFAULT_GAS_COST = 0.11d;
    public static final double DEFAULT_WATER_COST = 1.59d;
    /**
     * The Unicode escape keeps the source ASCII; the price tag is the euro sign.
     */
    public static final String DEFAULT_PRICE_TAG = "\u20ac";
    public static final String DEFAULT_TEMPERATURE_UNIT = "\u00baC";
    public static final int DEFAULT_BROADCAST_FREQUENCY = 30;

    public static final String DEFAULT_USER_AGENT = "TeleHeater";
    public static final String INSTALLER_USER_AGENT = "InstallerPeer";
    public static final String DEFAULT_COUNTRY_LOCATION = "";
    public static final boolean DEFAULT_COST_REMINDER_CONFIRMED = false;

    public static final int RETRY_NUMBER = 5;
    public static final int TIMEOUT_NUMBER = 6;

    public static final long DEFAULT_SCHEDULER_DELAY = 0;
    public static final long DEFAULT_SCHEDULER_PERIOD = 2;
    public static final long DEFAULT_SCHEDULER_PERIOD_DASHBOARD_10 = 10;
    public static final long DATA_MONITORING_SCHEDULER_PERIOD = 10;

    /**
     * A long literal, so products with it are computed in long arithmetic and do not overflow int.
     */
    public static final long ONE_SECOND_IN_MILLIS = 1000L;
    public static final byte SENDER = 0x21;
    /**
     * 0xAB exceeds the signed byte range, so the cast is needed and the stored value is -85.
     * SENDER's 0x21 fits without a cast.
     */
    public static final byte RECEIVER_LOGIN = (byte) 0xAB;
    public static final byte RECEIVER = (byte) 0x00;

    public static final String CONNECTION_WIFI = "wifi_connection";
    public static final String CONNECTION_BLE = "ble_connection";

    public static final String BUNDLE_KEY_UNITCONFIG_TEMPERATURE_UNIT_LABEL = "bundle_key_unitconfiguration_temperature_unit_label";
    public static final String BUNDLE_KEY_UNITCONFIG_MIN_TEMPERATURE = "bundle_key_unitconfiguration_min_temperature";
    public static final String BUNDLE_KEY_UNITCONFIG_MAX_TEMPERATURE = "bundle_key_unitconfiguration_max_temperature";

    // Error intent extras
    public static final String BUNDLE_KEY_ERROR_CODE = "bundle_key_error_code";
    public static final String BUNDLE_KEY_ERROR_BRIEF = "bundle_key_error_brief";
    public static final String BUNDLE_KEY_ERROR_DESCRIPTION = "bundle_key_error_description";
    public static final String BUNDLE_KEY_ERROR_SOLUTION = "bundle_key_error_solution";
    public static final String BUNDLE_KEY_ERROR_TIME = "bundle_key_error_time";
    public static final String BUNDLE_KEY_APPLIANCE_TYPE = "bundle_key_appliance_type";

    // to indicate manual connection change
    public static final String BUNDLE_KEY_MANUAL_CONNECTION_CHANGE = "bundle_key_manual_connection_change";

    public static final String BUNDLE_KEY_ERROR_FROM_ACTIVE_FAILURE = "bundle_key_error_from_active_failure";

    /**
     * RepositoryProWater passes these to String.replaceAll to drop dashes from the gateway
     * password, so "AB-12-CD" becomes "AB12CD". As a regex, a lone dash matches only itself.
     */
    public static final String DASH_STRING = "-";
    public static final String EMPTY_STRING = "";

    /**
     * A java.util.Formatter specifier for the first argument as a decimal integer.
     */
    public static final String DEFAULT_SYMBOL_TO_REPLACE_INTEGER = "%1$d";


    public static final String NO_ACTIVE_FAILURE = "00";


    public static final Integer[] HELP_RESOURCES_INDEXES_WIFI_HMI =
            {
                    7, 8, 9, 10, 11, 12
            };

    public static final Integer[] HELP_RESOURCES_INDEXES_BLE_HMI =
            {
                    0, 1, 2, 3, 4, 5
            };

    /**
     * Unlike the other two lists, this one is not ascending and reuses index 5 from
     * HELP_RESOURCES_INDEXES_BLE_HMI, so its order is part of the data.
     */
    public static final Integer[] HELP_RESOURCES_INDEXES_BLE_NO_HMI =
            {
                    6, 5
            };
}
