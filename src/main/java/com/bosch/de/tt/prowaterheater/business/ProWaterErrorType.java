/*
 * Error categories assigned by ProWaterError, either from an HTTP status code or from a fixed
 * message text; ERROR_GENERIC is the fallback whenever neither matches.
 */
package com.bosch.de.tt.prowaterheater.business;

/**
 * Enumerate with available error types.
 */
public enum ProWaterErrorType {

    ERROR_RESPONSE_INVALID,
    ERROR_RESPONSE_UNKNOWN,
    ERROR_RESPONSE_EMPTY,
    ERROR_RESPONSE_INVALID_SETPOINT,
    ERROR_RESPONSE_SETPOINT_LOCKED,
    ERROR_RESPONSE_APPLIANCE_INTERNAL_ERROR,
    ERROR_RESPONSE_AUTHENTICATION_FAILED,
    ERROR_RESPONSE_BAD_REQUEST,
    ERROR_RESPONSE_FORBIDDEN,
    ERROR_RESPONSE_NOT_FOUND,
    ERROR_RESPONSE_SERVICE_UNAVAILABLE,
    ERROR_REQUEST_INVALID_PARAMETER,
    ERROR_REQUEST_TIMEOUT,
    ERROR_REQUEST_UNKNOWN_OPERATION_MODE,
    ERROR_REQUEST_APPLIANCE_UNREACHABLE,
    /**
     * Default for the no-argument constructor and for unmatched or null messages.
     */
    ERROR_GENERIC
}
