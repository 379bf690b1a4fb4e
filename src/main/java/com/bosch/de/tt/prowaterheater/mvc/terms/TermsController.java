package com.bosch.de.tt.prowaterheater.mvc.terms;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.privacypolicy.consent.ConsentStorageImpl;
import com.bosch.tt.privacypolicy.documents.DocumentLoader;
import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;
import com.bosch.tt.privacypolicy.ui.TTActivityComponent;
import com.bosch.tt.privacypolicy.ui.TermsCssCallback;

import java.util.Locale;

/**
 * Shows the terms of use of the current country. With the accept button shown (extra
 * bundle_key_show_terms_accept_button), checking the box and accepting stores the consent and
 * returns to the screen that opened this one.
 */
public class TermsController extends BaseActivity implements DocumentLoader, View.OnClickListener {

    public TTActivityComponent termsComponent;
    public CheckBox termsCheckBox;
    public View acceptButton;

    /**
     * The host the terms component's callback styles the document through.
     */
    public class TermsHost implements TTActivityComponent.TermsComponentHost {
        public final TermsController outer = TermsController.this;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        final View header = findViewById(R.id.header);
        ((BoschTextView) header.findViewById(R.id.header_text)).setText(R.string.terms_title);
        ((ImageView) header.findViewById(R.id.header_icon)).setImageResource(R.drawable.errorinfo);

        termsComponent = findViewById(R.id.terms_component);
        final View bottomView = getLayoutInflater().inflate(R.layout.terms_accept_bottom, termsComponent.contentLayout, false);
        termsCheckBox = bottomView.findViewById(R.id.terms_checkbox);
        acceptButton = bottomView.findViewById(R.id.terms_accept_button);
        acceptButton.setEnabled(false);
        termsCheckBox.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        if (!getIntent().getBooleanExtra("bundle_key_show_terms_accept_button", false)) {
            bottomView.setVisibility(View.GONE);
        }
        termsComponent.setBottomView(bottomView);

        final String country = RepositoryProWater.getInst().getSystemUnits().getLocation();
        final String language = localeManager.getLanguage(country, Locale.getDefault().getLanguage());
        termsComponent.new DocumentLoadTask(this, country, language,
                new TermsCssCallback(new TermsHost())).execute();
    }

    /**
     * Called off the UI thread by the terms component with the country and language.
     */
    @Override
    public TermsOfServiceDocument load(final String country, final String language) {
        return activityProvider.getTermsOfService(country, language);
    }

    @Override
    public void onClick(final View v) {
        if (v == termsCheckBox) {
            acceptButton.setEnabled(termsCheckBox.isChecked());
            return;
        }
        final TermsOfServiceDocument document = termsComponent.getDocument();
        if (document != null && termsCheckBox.isChecked()) {
            ((ConsentStorageImpl) activityProvider.consentStorage).store(
                    activityProvider.getConsentKey(document.getId()), String.valueOf(System.currentTimeMillis()));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from another screen, Back returns there; as the first screen it asks to exit.
        if (isTaskRoot()) {
            super.onBackPressed();
        } else {
            finish();
        }
    }
}
