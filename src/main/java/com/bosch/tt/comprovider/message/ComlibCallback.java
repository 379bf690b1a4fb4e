package com.bosch.tt.comprovider.message;

/**
 * Receives the outcome of one request: the reply text on success, the error text otherwise.
 */
public interface ComlibCallback {

    void onSuccess(String response);

    void onError(String error);
}
