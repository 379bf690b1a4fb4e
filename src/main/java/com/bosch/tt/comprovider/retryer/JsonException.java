package com.bosch.tt.comprovider.retryer;

/**
 * A reply that is not the expected JSON.
 */
public class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }
}
