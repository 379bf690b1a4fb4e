/*
 * Declares conversion of a raw document string into a TermsOfServiceDocument.
 */
package app.document;

import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;

public interface DocumentParser {
    TermsOfServiceDocument parse(String document);
}
