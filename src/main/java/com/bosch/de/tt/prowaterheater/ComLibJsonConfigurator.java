/*
 * Builds JSON strings for the communication library. getJsonConfiguration turns a list of
 * ConfigurationKey values into one org.json object of settings. The two getFull variants call it
 * with all five settings and differ only in whether the mDNS flag is written as true or false.
 * getJsonConnectionStatus separately builds a two-flag status object with Gson. The key-name
 * constants and the boolean value fields are shared by these methods; the value fields are not
 * final, so reassigning them changes every configuration built afterwards.
 */
package com.bosch.de.tt.prowaterheater;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ComLibJsonConfigurator {

    public static final String CONNECTION_TIMEOUT_KEY = "connectionTimeout";
    public static final String USE_MDNS_IMPLEMENTATION_KEY = "useComLibMDNSImplementation";
    public static final String HTTP_CERTIFICATE_KEY = "httpsCACertificate";
    public static final String XMPP_CERTIFICATE_KEY = "xmppCACertificate";
    public static final String XMPP_CERTIFICATE_IGNORE_VALID_AFTER_FIELD_KEY =
            "xmppCertIgnoreValidAfterField";

    /**
     * USE_MDNS writes the first value and DO_NOT_USE_MDNS the second, both under
     * USE_MDNS_IMPLEMENTATION_KEY. If both keys are passed, whichever comes later in the argument
     * list wins.
     */
    public static boolean USE_MDNS_IMPLEMENTATION_VALUE = true;
    public static boolean DO_NOT_USE_MDNS_IMPLEMENTATION_VALUE = false;

    /**
     * The only value the XMPP_CERTIFICATE_IGNORE_VALID_AFTER_FIELD key ever writes.
     */
    public static boolean IGNORE_VALID_AFTER_FIELD_VALUE = true;

    /**
     * RepositoryProWater.initMDNS sends this after the mDNS setup succeeds. The result holds all
     * five keys with the mDNS flag set to true.
     */
    public static String getFullJsonConfiguration() {
        return getJsonConfiguration(
                ConfigurationKey.CONNECTION_TIMEOUT,
                ConfigurationKey.HTTP_CERTIFICATE,
                ConfigurationKey.XMPP_CERTIFICATE,
                ConfigurationKey.USE_MDNS,
                ConfigurationKey.XMPP_CERTIFICATE_IGNORE_VALID_AFTER_FIELD
                                    );
    }

    /**
     * Gives the same five keys as getFullJsonConfiguration, but the mDNS key gets false.
     */
    public static String getFullJsonConfigurationWithoutMDNS() {
        return getJsonConfiguration(
                ConfigurationKey.CONNECTION_TIMEOUT,
                ConfigurationKey.HTTP_CERTIFICATE,
                ConfigurationKey.XMPP_CERTIFICATE,
                ConfigurationKey.DO_NOT_USE_MDNS,
                ConfigurationKey.XMPP_CERTIFICATE_IGNORE_VALID_AFTER_FIELD
                                    );
    }

    /**
     * Walks the keys in argument order and puts one entry per key into a fresh JSONObject. A
     * repeated key overwrites its earlier value, and an empty argument list yields "{}". Entries
     * must be non-null: switching on a null enum throws NullPointerException, which the
     * JSONException handler does not catch. Example: (CONNECTION_TIMEOUT, USE_MDNS) gives an
     * object with connectionTimeout 30 and useComLibMDNSImplementation true.
     */
    public static String getJsonConfiguration(ConfigurationKey... configurationKeys) {
        JSONObject jsonObject = new JSONObject();
        for (ConfigurationKey configurationKey : configurationKeys) {
            try {
                switch (configurationKey) {
                    case CONNECTION_TIMEOUT:
                        // The timeout is a fixed 30 and takes nothing from Configuration or from
                        // the caller.
                        jsonObject.put(CONNECTION_TIMEOUT_KEY, 30);
                        break;
                    case HTTP_CERTIFICATE:
                        // The Java \n escapes put real line breaks into the PEM text, and toString
                        // escapes them again in the JSON output.
                        jsonObject.put(HTTP_CERTIFICATE_KEY,
                                "-----BEGIN CERTIFICATE-----\nMIID8DCCAtigAwIBAgIUdQjzp33aVkv4MwUx2fHPlU3NOUUwDQYJKoZIhvcNAQEL\nBQAwfTELMAkGA1UEBhMCREUxDzANBgNVBAgMBkhlc3NlbjEQMA4GA1UEBwwHV2V0\nemxhcjEaMBgGA1UECgwRUm9iZXJ0IEJvc2NoIEdtYkgxITAfBgNVBAsMGEJvc2No\nIFRoZXJtb3RlY2huaWsgR21iSDEMMAoGA1UEAwwDVElDMCAXDTE2MDkwNTEwNDQx\nMVoYDzIwNTYwODI3MTA0NDExWjB9MQswCQYDVQQGEwJERTEPMA0GA1UECAwGSGVz\nc2VuMRAwDgYDVQQHDAdXZXR6bGFyMRowGAYDVQQKDBFSb2JlcnQgQm9zY2ggR21i\nSDEhMB8GA1UECwwYQm9zY2ggVGhlcm1vdGVjaG5payBHbWJIMQwwCgYDVQQDDANU\nSUMwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC8YtETf713Dola0cbJ\nY857zcl1G3oqnA6WsCypO1jrzaR6WKs6GyJUOQRKU9NAxnu0qETRPBEPLrUs782p\ni959nn+X7T5FzdIgiQXmk7QVoXc9dzbN2AYIPiZ2Yd/Dywr8Qc7hlxST+zDorVF8\nxU1JsxNd+Nz3Wg25/LLz9xep+/1oR4NyxgDBqPzGXkpswHXJYAArSViic3jZsBmf\nXd0J5ytmKc+wlHmLW0vfOUVWmoAv6ZnC+zKQTaHNn9Jadvc3BQgRlz0L83Pf+IdR\nCGzvi+P3XVm63C3bxvIntpKSZITf2FdkSUJGjBcmosCffP0IzpLiPOX7JVjvxo0/\n/vsfAgMBAAGjZjBkMBIGA1UdEwEB/wQIMAYBAf8CAQowHQYDVR0OBBYEFNxK6qqK\n3AHBKvAR4myROUGMY7j7MB8GA1UdIwQYMBaAFNxK6qqK3AHBKvAR4myROUGMY7j7\nMA4GA1UdDwEB/wQEAwIBBjANBgkqhkiG9w0BAQsFAAOCAQEAMK0Kvx+XWRKk5+uU\nGa3iuawsE98k9VD4ghLZ0IcMvmPp09gE23dIH4R1OBUsggFcvlsq3fTU8zzwHqzB\nOT6HD3H+sRnRVOYS4p6Ti/4+hXRRQ9PWLYZVupV7wmrLUS+2WTzt+WInc77YfxjA\nFlbDkM4t1mvY4j4gRwmukhXNvjL7fuAXyRyVQhnsS892vlOZobO8UuBmIriZ+6hJ\nS3ylBqKvGyu1QmQaHN2A/xEYPP25F1mGpKt1/htNZMXxw8sTY03to/2HrLvynmLS\nM85eSoP8kOsluHczTYbiPCMnR4ZumI4zbBIBwvTDslcECaGKwE0OmdrkqjoAYiZ4\nTHdWcg==\n-----END CERTIFICATE-----");
                        break;
                    case XMPP_CERTIFICATE:
                        jsonObject.put(XMPP_CERTIFICATE_KEY,
                                "-----BEGIN CERTIFICATE-----\nMIIE0zCCA7ugAwIBAgIQGNrRniZ96LtKIVjNzGs7SjANBgkqhkiG9w0BAQUFADCB\nyjELMAkGA1UEBhMCVVMxFzAVBgNVBAoTDlZlcmlTaWduLCBJbmMuMR8wHQYDVQQL\nExZWZXJpU2lnbiBUcnVzdCBOZXR3b3JrMTowOAYDVQQLEzEoYykgMjAwNiBWZXJp\nU2lnbiwgSW5jLiAtIEZvciBhdXRob3JpemVkIHVzZSBvbmx5MUUwQwYDVQQDEzxW\nZXJpU2lnbiBDbGFzcyAzIFB1YmxpYyBQcmltYXJ5IENlcnRpZmljYXRpb24gQXV0\naG9yaXR5IC0gRzUwHhcNMDYxMTA4MDAwMDAwWhcNMzYwNzE2MjM1OTU5WjCByjEL\nMAkGA1UEBhMCVVMxFzAVBgNVBAoTDlZlcmlTaWduLCBJbmMuMR8wHQYDVQQLExZW\nZXJpU2lnbiBUcnVzdCBOZXR3b3JrMTowOAYDVQQLEzEoYykgMjAwNiBWZXJpU2ln\nbiwgSW5jLiAtIEZvciBhdXRob3JpemVkIHVzZSBvbmx5MUUwQwYDVQQDEzxWZXJp\nU2lnbiBDbGFzcyAzIFB1YmxpYyBQcmltYXJ5IENlcnRpZmljYXRpb24gQXV0aG9y\naXR5IC0gRzUwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCvJAgIKXo1\nnmAMqudLO07cfLw8RRy7K+D+KQL5VwijZIUVJ/XxrcgxiV0i6CqqpkKzj/i5Vbex\nt0uz/o9+B1fs70PbZmIVYc9gDaTY3vjgw2IIPVQT60nKWVSFJuUrjxuf6/WhkcIz\nSdhDY2pSS9KP6HBRTdGJaXvHcPaz3BJ023tdS1bTlr8Vd6Gw9KIl8q8ckmcY5fQG\nBO+QueQA5N06tRn/Arr0PO7gi+s3i+z016zy9vA9r911kTMZHRxAy3QkGSGT2RT+\nrCpSx4/VBEnkjWNHiDxpg8v+R70rfk/Fla4OndTRQ8Bnc+MUCH7lP59zuDMKz10/\nNIeWiu5T6CUVAgMBAAGjgbIwga8wDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8E\nBAMCAQYwbQYIKwYBBQUHAQwEYTBfoV2gWzBZMFcwVRYJaW1hZ2UvZ2lmMCEwHzAH\nBgUrDgMCGgQUj+XTGoasjY5rw8+AatRIGCx7GS4wJRYjaHR0cDovL2xvZ28udmVy\naXNpZ24uY29tL3ZzbG9nby5naWYwHQYDVR0OBBYEFH/TZafC3ey78DAJ80M5+gKv\nMzEzMA0GCSqGSIb3DQEBBQUAA4IBAQCTJEowX2LP2BqYLz3q3JktvXf2pXkiOOzE\np6B4Eq1iDkVwZMXnl2YtmAl+X6/WzChl8gGqCBpH3vn5fJJaCGkgDdk+bW48DW7Y\n5gaRQBi5+MHt39tBquCWIMnNZBU4gcmU7qKEKQsTb47bDN0lAtukixlE0kF6BWlK\nWE9gyn6CagsCqiUXObXbf+eEZSqVir2G3l6BFoMtEMze/aiCKm0oHw0LxOXnGiYZ\n4fQRbxC1lfznQgUy286dUV4otp6F01vvpX1FQHKOtw5rDgb7MzVIcbidJ4vEZV8N\nhnacRHr2lVz2XTIIM6RUthg/aFzyQkqFOFSDX9HoLPKsEdao7WNq\n-----END CERTIFICATE-----");
                        break;
                    case USE_MDNS:
                        jsonObject.put(USE_MDNS_IMPLEMENTATION_KEY, USE_MDNS_IMPLEMENTATION_VALUE);
                        break;
                    case DO_NOT_USE_MDNS:
                        jsonObject.put(USE_MDNS_IMPLEMENTATION_KEY, DO_NOT_USE_MDNS_IMPLEMENTATION_VALUE);
                        break;
                    case XMPP_CERTIFICATE_IGNORE_VALID_AFTER_FIELD:
                        jsonObject.put(XMPP_CERTIFICATE_IGNORE_VALID_AFTER_FIELD_KEY,
                                                                              IGNORE_VALID_AFTER_FIELD_VALUE);
                        break;
                    default:
                        configurationKey.name();
                        break;
                }
            } catch (JSONException e) {
                // A failed put is logged and the loop goes on with the next key, so the returned
                // JSON can lack that entry instead of the call failing.
                Log.e("Oops! %s", e.getMessage());
            }
        }
        return jsonObject.toString();
    }

    /**
     * Gson parses the strings "true" or "false" into JSON boolean primitives, so (true, false)
     * returns {"connected":true,"internet":false}. RepositoryProWater sends this string as the
     * connection status.
     */
    public static String getJsonConnectionStatus(boolean hasGateway, boolean hasInternet) {
        JsonElement hasGatewayJson = JsonParser.parseString(String.valueOf(hasGateway));
        JsonElement hasInternetJson = JsonParser.parseString(String.valueOf(hasInternet));

        JsonObject json = new JsonObject();
        json.add("connected", hasGatewayJson);
        json.add("internet", hasInternetJson);

        return json.toString();
    }

    /**
     * Selectors for getJsonConfiguration, where each one maps to exactly one put. USE_MDNS and
     * DO_NOT_USE_MDNS are alternatives for the same JSON key.
     */
    public enum ConfigurationKey {
        CONNECTION_TIMEOUT,
        HTTP_CERTIFICATE,
        XMPP_CERTIFICATE,
        XMPP_CERTIFICATE_IGNORE_VALID_AFTER_FIELD,
        USE_MDNS,
        DO_NOT_USE_MDNS
    }



}
