// Stand-in for the vendor's online privacy policy service, which cannot be had: it has nothing to
// offer, so PrivacyProvider takes the documents from the app's assets.
package com.bosch.tt.privacypolicy.source;

import com.bosch.tt.privacypolicy.provider.DocumentProvider;
import com.bosch.tt.privacypolicy.provider.PrivacyDocument;

public class PrivacyDocumentSource implements DocumentProvider {

    @Override
    public PrivacyDocument getAvailableDocuments() {
        return new PrivacyDocument(false, null);
    }

    @Override
    public PrivacyDocument getDocument(String type, String country) {
        return new PrivacyDocument(false, null);
    }
}
