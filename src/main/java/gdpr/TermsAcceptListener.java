/*
 * Records consent when the accept button is clicked. This happens only if the controller has a
 * policy document and the terms box is checked; otherwise the click does nothing.
 */
package gdpr;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.connection.ConnectionController;
import com.bosch.de.tt.prowaterheater.mvc.gdpr.GDPRTermsController;
import com.bosch.de.tt.prowaterheater.mvc.settings.SettingsController;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

import com.bosch.tt.privacypolicy.consent.ConsentStorage;
import com.bosch.tt.privacypolicy.consent.ConsentStorageImpl;
import com.bosch.tt.privacypolicy.documents.PrivacyPolicyDocument;
import com.bosch.tt.privacypolicy.provider.PrivacyProvider;

/**
 * On click listener for the accept button, stores the consent and saves into the SharedPref.
 * Based on the extras it decides where to navigate.
 */
public final class TermsAcceptListener implements View.OnClickListener {

    /**
     * Reference for the current controller.
     */
    public final GDPRTermsController controller;

    /**
     * Public constructor.
     *
     * @param controller the current controller.
     */
    public TermsAcceptListener(GDPRTermsController controller) {
        this.controller = controller;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {
        PrivacyPolicyDocument policyDoc = controller.privacyComponent.getDocument();
        if (policyDoc != null && controller.termsCheckBox.isChecked()) {
            PrivacyProvider privacyProvider = controller.privacyProvider;
            String version = policyDoc.version;
            ConsentStorage consentStorage = privacyProvider.consentStorage;
            // The key is requested from the provider for this document's version, so consent is
            // stored per policy version.
            String consentKey = privacyProvider.getConsentKey(version);
            // The value stored under the key is the acceptance time in epoch milliseconds, as
            // text.
            String timestamp = String.valueOf(System.currentTimeMillis());
            ((ConsentStorageImpl) consentStorage).store(consentKey, timestamp);
            // Consent and the accepted flag are both written before navigating away.
            SharedPrefsUtils.setTermsAndConditionsAccepted(controller.getApplicationContext(), true);

            // When the extra is missing it reads as false, so the flow goes on to the connection
            // screen; when the extra is true, it returns to settings.
            boolean isFilterActivity = controller.getIntent().getBooleanExtra("bundle_key_consents_from_settings", false);
            if (isFilterActivity) {
                controller.goToIntent(SettingsController.class);
            } else {
                controller.goToIntent(ConnectionController.class);
            }
        }
    }
}
