package com.bosch.tt.privacypolicy.provider;

import android.content.Context;

/**
 * The context the providers keep their consents in.
 */
public class DocumentContext {

    public final Context context;

    public DocumentContext(Context context) {
        this.context = context;
    }
}
