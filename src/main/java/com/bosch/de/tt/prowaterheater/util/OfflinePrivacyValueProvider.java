/*
 * Serves privacy documents from bundled assets instead of a remote source: the index is read from
 * gdpr/meta_document.json, and each document is read from a file chosen by type and country. The
 * result is always wrapped in a PrivacyDocument with true as its first argument.
 */
package com.bosch.de.tt.prowaterheater.util;

import android.content.Context;

import com.bosch.tt.privacypolicy.provider.DocumentProvider;
import com.bosch.tt.privacypolicy.provider.PrivacyDocument;

public class OfflinePrivacyValueProvider implements DocumentProvider{

    public final JSONReadUtil jsonReader;

    public OfflinePrivacyValueProvider(Context context) {
        jsonReader = new JSONReadUtil(context);
    }

    public PrivacyDocument getAvailableDocuments() {
        String data = jsonReader.readFileFromAssets("gdpr/meta_document.json");
        return new PrivacyDocument(true, data);
    }

    @Override
    public PrivacyDocument getDocument(String type, String country) {
        StringBuilder stringBuilder = new StringBuilder("gdpr/document_");
        // Only the type is upper-cased and the country is used as given, so type "pp" with country
        // "DE" reads gdpr/document_PP_DE.json.
        stringBuilder.append(type.toUpperCase()).append("_").append(country).append(".json");
        String data = jsonReader.readFileFromAssets(stringBuilder.toString());
        return new PrivacyDocument(true, data);
    }
}
