package com.bosch.tt.privacypolicy.provider;

import android.util.Log;

import com.bosch.tt.privacypolicy.consent.ConsentStorage;
import com.bosch.tt.privacypolicy.consent.ConsentStorageImpl;
import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.document.DocumentParser;

/**
 * What PrivacyProvider and TosProvider share. The list of available documents is a JSON array of
 * {"type", "country"} entries; the document of a country is read by that type and parsed. The
 * online source is asked first; when it has nothing to offer, the offline one is used. Consents
 * are stored per document version under a key of their own for each provider.
 */
public abstract class LegalDocumentProvider {

    public final String consentPrefix;
    public final String appId;
    public final DocumentProvider offlineProvider;
    public final DocumentProvider onlineSource;
    public final DocumentParser parser;
    public final ConsentStorage consentStorage;

    public LegalDocumentProvider(String consentPrefix, String appId, DocumentProvider offlineProvider,
            DocumentProvider onlineSource, DocumentContext context, DocumentParser parser) {
        this.consentPrefix = consentPrefix;
        this.appId = appId;
        this.offlineProvider = offlineProvider;
        this.onlineSource = onlineSource;
        this.parser = parser;
        this.consentStorage = new ConsentStorageImpl(context);
    }

    /**
     * Blocks while it reads; call it off the UI thread.
     *
     * @return the parsed document of the country, or null when no document is listed for it or
     *         it does not parse
     */
    public TermsOfServiceDocument loadDocument(String country) {
        DocumentProvider source = onlineSource;
        PrivacyDocument available = source.getAvailableDocuments();
        if (!available.available) {
            source = offlineProvider;
            available = source.getAvailableDocuments();
        }
        String type = findType(available.data, country);
        if (type == null) {
            return null;
        }
        PrivacyDocument document = source.getDocument(type, country);
        return document.available ? parser.parse(document.data) : null;
    }

    public static String findType(String availableDocuments, String country) {
        try {
            JSONArray entries = new JSONArray(availableDocuments);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                if (entry.getString("country").equals(country)) {
                    return entry.getString("type");
                }
            }
        } catch (JSONException e) {
            Log.e(LegalDocumentProvider.class.getSimpleName(), "Unreadable list of documents", e);
        }
        return null;
    }

    public String getConsentKey(String version) {
        return consentPrefix + "_" + appId + "_" + version;
    }

    public boolean isAccepted(String version) {
        return consentStorage.get(getConsentKey(version)) != null;
    }
}
