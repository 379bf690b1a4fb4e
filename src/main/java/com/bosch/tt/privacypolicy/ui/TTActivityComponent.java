package com.bosch.tt.privacypolicy.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bosch.tt.privacypolicy.documents.TermsDocument;

/**
 * Component showing the terms and conditions document.
 */
public class TTActivityComponent extends DocumentScrollView {

    /**
     * Interface for the activity to which this view belongs.
     */
    public interface TermsComponentHost {

    }

    /**
     * built from xml with set attributes
     *
     * @param context
     *            a context
     * @param attrs
     *            attributes
     */
    public TTActivityComponent(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    /**
     * Get {@link TermsDocument}
     *
     * @return actual loaded document or null
     */
    @Override
    public TermsDocument getDocument() {
	// Null passes through. A loaded document of another TermsOfServiceDocument subtype throws
	// ClassCastException here.
	return (TermsDocument) super.getDocument();
    }
}
