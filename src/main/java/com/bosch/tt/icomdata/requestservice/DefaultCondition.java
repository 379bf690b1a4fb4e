package com.bosch.tt.icomdata.requestservice;

/**
 * The codes retried by default: the gateway's service is unavailable (503) or it timed out (504).
 */
public class DefaultCondition extends RequestService.RetryCodes {

    public DefaultCondition() {
        add("503");
        add("504");
    }
}
