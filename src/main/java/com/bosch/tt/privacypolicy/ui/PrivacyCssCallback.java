/*
 * Styles the privacy policy after DocumentScrollView finishes loading it, by injecting CSS for
 * white text, transparent background, word wrapping and fonts into the host's privacy component.
 */
package com.bosch.tt.privacypolicy.ui;

import com.bosch.de.tt.prowaterheater.mvc.gdpr.GDPRTermsController;

import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;

public final class PrivacyCssCallback implements DocumentScrollView.DocumentCallback {
    public final TTPrivacyComponent.PrivacyComponentHost component;

    public PrivacyCssCallback(GDPRTermsController.PrivacyHost component) {
        this.component = component;
    }

    @Override
    public final void onDocumentLoaded(TermsOfServiceDocument termsOfServiceDocument) {
        // The final field is set only from a PrivacyHost in the constructor, so this cast holds;
        // setCustomCSS reloads the HTML directly, so this callback does not fire again.
        GDPRTermsController.PrivacyHost privacyHost = (GDPRTermsController.PrivacyHost) component;
        // set some styles via css
        privacyHost.outer.privacyComponent.setCustomCSS("body {color: #FFFFFF; background-color: transparent; word-wrap: break-word; font-family: BoschSans-Regular;} strong, b { font-family: BoschSans-Bold;} i { font-family: BoschSans-Regular; }");
    }
}
