package com.bosch.tt.privacypolicy.documents;

/**
 * A legal document as the parsers give it: its id, which is also the version a consent is given
 * for, and its HTML text.
 */
public interface TermsOfServiceDocument {

    String getId();

    String getText();
}
