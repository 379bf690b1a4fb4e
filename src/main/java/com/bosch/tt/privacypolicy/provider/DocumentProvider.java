package com.bosch.tt.privacypolicy.provider;

/**
 * A source of legal documents: the list of the available ones, and one document by type and
 * country.
 */
public interface DocumentProvider {

    PrivacyDocument getAvailableDocuments();

    PrivacyDocument getDocument(String type, String country);
}
