package com.bosch.tt.privacypolicy.provider;

import com.bosch.tt.privacypolicy.documents.PrivacyPolicyDocument;
import com.bosch.tt.privacypolicy.source.PrivacyDocumentSource;

import app.document.DocumentParser;

/**
 * The privacy policy of a country and the consents given to it.
 */
public class PrivacyProvider extends LegalDocumentProvider {

    public PrivacyProvider(String appId, DocumentProvider offlineProvider, PrivacyDocumentSource onlineSource,
            DocumentContext context, DocumentParser parser) {
        super("privacy", appId, offlineProvider, onlineSource, context, parser);
    }

    /**
     * There is one document a country, so the language does not choose among documents.
     */
    public PrivacyPolicyDocument getPrivacyPolicy(String country, String language) {
        return (PrivacyPolicyDocument) loadDocument(country);
    }
}
