package com.bosch.de.tt.comlib;

/**
 * Stand-in for the native comlib's service type enum (SWIG): the one value the app uses.
 */
public enum service_type_t {
    SERVICE_TYPE_RW_REST_AUTO
}
