/*
 * Holds a terms-of-service document's id and HTML text, fixed at construction and handed out
 * unchanged by the two getters.
 */
package com.bosch.tt.privacypolicy.documents;

/**
 * The terms of service.
 */
public class TermsDocument implements TermsOfServiceDocument {

    public final String id;
    public final String text;

    public TermsDocument(String id, String text) {
        this.id = id;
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
