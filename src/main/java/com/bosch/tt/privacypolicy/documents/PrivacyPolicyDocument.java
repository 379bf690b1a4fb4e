package com.bosch.tt.privacypolicy.documents;

/**
 * The privacy policy. Its version is its id: a consent is stored per document id.
 */
public class PrivacyPolicyDocument implements TermsOfServiceDocument {

    public final String id;
    public final String version;
    public final String text;

    public PrivacyPolicyDocument(String id, String text) {
        this.id = id;
        this.version = id;
        this.text = text;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }
}
