package com.bosch.tt.privacypolicy.provider;

/**
 * What a DocumentProvider answers: whether the source could answer at all, and the raw JSON it
 * read.
 */
public class PrivacyDocument {

    public final boolean available;
    public final String data;

    public PrivacyDocument(boolean available, String data) {
        this.available = available;
        this.data = data;
    }
}
