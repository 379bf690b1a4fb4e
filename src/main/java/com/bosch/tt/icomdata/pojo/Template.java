package com.bosch.tt.icomdata.pojo;

/**
 * A normal return from semanticCheck means the template passed; failure is reported only by
 * throwing.
 */
public interface Template {
    /**
     * Checks if the template is semantically correct. If not, a
     * {@link com.bosch.tt.icomdata.pojo.exception.SemanticException} is thrown.
     */
    void semanticCheck();
}
