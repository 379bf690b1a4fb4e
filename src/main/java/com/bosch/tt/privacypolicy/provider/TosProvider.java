package com.bosch.tt.privacypolicy.provider;

import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;
import com.bosch.tt.privacypolicy.source.TosDocumentSource;

import app.document.DocumentParser;

/**
 * The terms of service of a country and the consents given to them.
 */
public class TosProvider extends LegalDocumentProvider {

    public TosProvider(String appId, DocumentProvider offlineProvider, TosDocumentSource onlineSource,
            DocumentContext context, DocumentParser parser) {
        super("tos", appId, offlineProvider, onlineSource, context, parser);
    }

    /**
     * There is one document a country, so the language does not choose among documents.
     */
    public TermsOfServiceDocument getTermsOfService(String country, String language) {
        return loadDocument(country);
    }
}
