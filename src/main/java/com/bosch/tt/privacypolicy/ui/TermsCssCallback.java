/*
 * Styles the terms document once DocumentScrollView reports it loaded, injecting CSS for white
 * text, transparent background, word wrapping and fonts into the host's terms component.
 */
package com.bosch.tt.privacypolicy.ui;

import com.bosch.de.tt.prowaterheater.mvc.terms.TermsController;

import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;

public final class TermsCssCallback implements DocumentScrollView.DocumentCallback {
    public final TTActivityComponent.TermsComponentHost component;

    public TermsCssCallback(TermsController.TermsHost component) {
        this.component = component;
    }

    @Override
    public final void onDocumentLoaded(TermsOfServiceDocument termsOfServiceDocument) {
        // set some styles via css
        TermsController.TermsHost termsHost = (TermsController.TermsHost) component;
        // The cast relies on the constructor taking only a TermsHost; setCustomCSS calls loadHtml
        // without rerunning the load task, so there is no callback loop.
        termsHost.outer.termsComponent.setCustomCSS("body {color: #FFFFFF; background-color: transparent; word-wrap: break-word; font-family: BoschSans-Regular;} strong, b { font-family: BoschSans-Bold;} i { font-family: BoschSans-Regular; }");
    }
}
