package com.bosch.tt.privacypolicy.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bosch.tt.privacypolicy.documents.PrivacyPolicyDocument;

/**
 * Component showing the privacy policy document.
 */
public class TTPrivacyComponent extends DocumentScrollView {

    /**
     * Interface for the activity to which this view belongs.
     */
    public interface PrivacyComponentHost {

    }

    /**
     * built from xml with set attributes
     *
     * @param context
     *            a context
     * @param attrs
     *            attributes
     */
    public TTPrivacyComponent(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    /**
     * Get {@link PrivacyPolicyDocument}
     *
     * @return actual loaded document or null
     */
    @Override
    public PrivacyPolicyDocument getDocument() {
	// Null passes through. A loaded document of another TermsOfServiceDocument subtype throws
	// ClassCastException here.
	return (PrivacyPolicyDocument) super.getDocument();
    }
}
