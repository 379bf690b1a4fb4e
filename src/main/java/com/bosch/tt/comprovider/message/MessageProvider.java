package com.bosch.tt.comprovider.message;

/**
 * Answers reads and writes of a resource path with a reply envelope
 * ({"code":..,"response":..,"body":..}).
 */
public interface MessageProvider {

    void getResponse(String key, ComlibCallback callback);

    void putResponse(String key, String value, ComlibCallback callback);
}
