package com.bosch.tt.icomdata.pojo.exception;

/**
 * A template whose content breaks its rules (see Template.semanticCheck).
 */
public class SemanticException extends Exception {
}
