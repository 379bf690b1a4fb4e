package com.bosch.tt.comprovider.retryer;

/**
 * A reply whose HTTP code is not in the 2xx range. Error replies ({"code":"401",...}) deserialize
 * into it through JsonSerializer.
 */
public class HTTPException extends Exception {

    public String code;

    public HTTPException(String code) {
        super("HTTP " + code);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
