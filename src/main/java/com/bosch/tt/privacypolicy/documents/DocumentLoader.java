package com.bosch.tt.privacypolicy.documents;

/**
 * Loads the document that a DocumentScrollView shows. Called off the UI thread; may return null.
 */
public interface DocumentLoader {

    TermsOfServiceDocument load(String documentId, String documentUrl);
}
