package com.bosch.tt.comprovider.message;

/**
 * Options of a request; every caller passes null.
 */
public class RequestOptions {
}
