/*
 * Exception that carries a ProWaterErrorType classifying a failure. The message constructor
 * derives the type in two ways. It first reads the message as a serialised HTTPException and maps
 * its status code. If there is no code, it matches a few fixed message texts instead. Anything
 * unmatched becomes ERROR_GENERIC. parseError turns any error object into such an exception, and
 * an explicit type passed to it wins.
 */
package com.bosch.de.tt.prowaterheater.business;

import com.bosch.tt.comprovider.retryer.HTTPException;

import com.bosch.tt.comprovider.json.JsonSerializer;

public class ProWaterError extends Exception {

    /**
     * Public and also changeable through setErrorType; both constructors leave it non-null.
     */
    public ProWaterErrorType errorType;

    public ProWaterError() {
        this.setErrorType(ProWaterErrorType.ERROR_GENERIC);
    }

    /**
     * Constructs a new {@code ProWaterError} that includes the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage the detail message for this error.
     */
    public ProWaterError(String detailMessage) {
        super(detailMessage);
        String httpExceptionCode = null;
        // The field has not been assigned yet at this point, so aux starts as null, and a message
        // that matches no case below ends as ERROR_GENERIC.
        ProWaterErrorType aux = this.getErrorType();
        if (detailMessage != null) {
            HTTPException httpException = null;
            // A message that is not a serialised HTTPException is not treated as a failure: the
            // exception is swallowed, httpException stays null, and the literal text matching
            // below is used instead.
            try {
                JsonSerializer deserializer = new JsonSerializer();
                httpException = (HTTPException) deserializer
                        .deserialize(HTTPException.class, detailMessage);
            } catch (Exception e) {
                // error - message not correctly parsed
            }
            // Once a code is found, the literal texts are never tried. For example, code "404"
            // gives ERROR_RESPONSE_NOT_FOUND, while an unlisted code such as "302" leaves aux null
            // and yields ERROR_GENERIC.
            if (httpException != null && httpException.getCode() != null) {
                httpExceptionCode = httpException.getCode();
                switch (httpExceptionCode) {
                    case "400":
                        aux = ProWaterErrorType.ERROR_RESPONSE_BAD_REQUEST;
                        break;
                    case "403":
                        aux = ProWaterErrorType.ERROR_RESPONSE_FORBIDDEN;
                        break;
                    case "404":
                        aux = ProWaterErrorType.ERROR_RESPONSE_NOT_FOUND;
                        break;
                    case "500":
                        aux = ProWaterErrorType.ERROR_RESPONSE_APPLIANCE_INTERNAL_ERROR;
                        break;
                    case "503":
                        aux = ProWaterErrorType.ERROR_RESPONSE_SERVICE_UNAVAILABLE;
                        break;
                    case "504":
                        aux = ProWaterErrorType.ERROR_REQUEST_TIMEOUT;
                        break;
                    case "423":
                        aux = ProWaterErrorType.ERROR_RESPONSE_SETPOINT_LOCKED;
                        break;
                    case "401":
                        aux = ProWaterErrorType.ERROR_RESPONSE_AUTHENTICATION_FAILED;
                        break;
                }
            } else {
                // Exact, case-sensitive match on the whole message; "Not Supported" and "Not
                // Implemented" both map to ERROR_RESPONSE_UNKNOWN. The null check above keeps this
                // switch from receiving null.
                switch (detailMessage) {
                    case "Invalid received value":
                        aux = ProWaterErrorType.ERROR_RESPONSE_INVALID;
                        break;
                    case "Not Supported":
                        aux = ProWaterErrorType.ERROR_RESPONSE_UNKNOWN;
                        break;
                    case "Invalid Setpoint":
                        aux = ProWaterErrorType.ERROR_RESPONSE_INVALID_SETPOINT;
                        break;
                    case "Out of range parameters":
                        aux = ProWaterErrorType.ERROR_REQUEST_INVALID_PARAMETER;
                        break;
                    case "Not Implemented":
                        aux = ProWaterErrorType.ERROR_RESPONSE_UNKNOWN;
                        break;
                }
            }
        }
        this.setErrorType(aux !=
                null ? aux : ProWaterErrorType.ERROR_GENERIC);
    }

    /**
     * Builds the error from any object. A Throwable contributes its message, which may be null. A
     * ProWaterErrorType contributes its toString() and the type itself. Any other non-null object
     * contributes its toString(). Null gives a null message and therefore ERROR_GENERIC.
     */
    public static ProWaterError parseError(final Object errorResponse) {
        final ProWaterErrorType errorIndication;
        final String message;
        if (errorResponse instanceof Throwable) {
            message = ((Throwable) errorResponse).getMessage();
            errorIndication = null;
        } else if (errorResponse instanceof ProWaterErrorType) {
            errorIndication = (ProWaterErrorType) errorResponse;
            message = errorIndication.toString();
        } else if (errorResponse != null) {
            errorIndication = null;
            message = errorResponse.toString();
        } else {
            errorIndication = null;
            message = null;
        }

        final ProWaterError proWaterError = new ProWaterError(message);
        // An explicit type overrides whatever the constructor derived from its name, so passing
        // ERROR_REQUEST_TIMEOUT always yields that type.
        if (errorIndication != null) {
            proWaterError.setErrorType(errorIndication);
        }
        return proWaterError;
    }

    public ProWaterErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(ProWaterErrorType errorType) {
        this.errorType = errorType;
    }
}
