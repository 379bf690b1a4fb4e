/*
 * Builds the privacy and terms providers over the app's offline assets and checks that each listed
 * country yields a parsed policy and terms document. It also checks that a consent stored for one
 * version is seen by later providers for that version only.
 */
package com.bosch.tt.privacypolicy.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.util.OfflinePrivacyValueProvider;
import com.bosch.de.tt.prowaterheater.util.OfflineTosValueProvider;
import com.bosch.tt.privacypolicy.consent.ConsentStorageImpl;
import com.bosch.tt.privacypolicy.documents.PrivacyPolicyDocument;
import com.bosch.tt.privacypolicy.documents.TermsDocument;
import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;
import com.bosch.tt.privacypolicy.source.PrivacyDocumentSource;
import com.bosch.tt.privacypolicy.source.TosDocumentSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.document.PrivacyPolicyParser;
import app.document.TermsOfServiceParser;

/** The providers as BaseActivity builds them, over the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class LegalDocumentProviderTest {

    static final String APP_ID = "00000000-0000-0000-0000-000000000000";

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new provider, so the consent test shows that acceptance lives in storage
     * reached through the context, not in the instance.
     */
    PrivacyProvider privacyProvider() {
        return new PrivacyProvider(APP_ID, new OfflinePrivacyValueProvider(context), new PrivacyDocumentSource(),
                new DocumentContext(context), new PrivacyPolicyParser());
    }

    TosProvider tosProvider() {
        return new TosProvider(APP_ID, new OfflineTosValueProvider(context), new TosDocumentSource(1),
                new DocumentContext(context), new TermsOfServiceParser());
    }

    @Test
    public void everyCountryOfTheListHasAPolicyAndTermsThatParse() {
        PrivacyProvider privacy = privacyProvider();
        TosProvider tos = tosProvider();
        // Walks every entry of R.array.list_country, so a country added there without matching
        // documents fails here.
        for (String country : context.getResources().getStringArray(R.array.list_country)) {
            PrivacyPolicyDocument policy = privacy.getPrivacyPolicy(country, "en-US");
            // Versions follow pp-<country>-1 and tos-<country>-1; for it that is pp-it-1.
            assertEquals("pp-" + country + "-1", policy.version);
            assertTrue(policy.getText().startsWith("<h2>Privacy policy</h2>"));

            TermsOfServiceDocument terms = tos.getTermsOfService(country, "en-US");
            assertTrue(terms instanceof TermsDocument);
            assertEquals("tos-" + country + "-1", terms.getId());
            assertTrue(terms.getText().startsWith("<h2>Terms of use</h2>"));
        }
    }

    @Test
    public void aStoredConsentAcceptsThatVersionOnly() {
        PrivacyProvider privacy = privacyProvider();
        String version = privacy.getPrivacyPolicy("it", "it-IT").version;
        // Nothing is stored yet, so the version starts unaccepted.
        assertFalse(privacy.isAccepted(version));

        // As the accept button stores it.
        ((ConsentStorageImpl) privacy.consentStorage).store(privacy.getConsentKey(version),
                String.valueOf(System.currentTimeMillis()));

        // A provider of a later screen reads the same storage.
        assertTrue(privacyProvider().isAccepted(version));
        // The key depends on the version: a policy version never accepted, pp-es-1, stays refused.
        assertFalse(privacyProvider().isAccepted("pp-es-1"));
        // A privacy consent doesn't count for the terms provider, even under the same version
        // string.
        assertFalse(tosProvider().isAccepted(version));

        TosProvider tos = tosProvider();
        String termsVersion = tos.getTermsOfService("it", "it-IT").getId();
        ((ConsentStorageImpl) tos.consentStorage).store(tos.getConsentKey(termsVersion), "1");
        assertTrue(tosProvider().isAccepted(termsVersion));
    }
}
