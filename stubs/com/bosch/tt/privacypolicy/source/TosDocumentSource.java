// Stand-in for the vendor's online terms of service service, which cannot be had: it has nothing
// to offer, so TosProvider takes the documents from the app's assets.
package com.bosch.tt.privacypolicy.source;

import com.bosch.tt.privacypolicy.provider.DocumentProvider;
import com.bosch.tt.privacypolicy.provider.PrivacyDocument;

public class TosDocumentSource implements DocumentProvider {

    /** As the app gives it (1); what the service made of it is not known here. */
    public final int code;

    public TosDocumentSource(int code) {
        this.code = code;
    }

    @Override
    public PrivacyDocument getAvailableDocuments() {
        return new PrivacyDocument(false, null);
    }

    @Override
    public PrivacyDocument getDocument(String type, String country) {
        return new PrivacyDocument(false, null);
    }
}
