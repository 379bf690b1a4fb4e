package com.bosch.de.tt.prowaterheater.mvc.gdpr;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.util.ProWaterDialogUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.privacypolicy.documents.DocumentLoader;
import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;
import com.bosch.tt.privacypolicy.ui.PrivacyCssCallback;
import com.bosch.tt.privacypolicy.ui.TTPrivacyComponent;

import java.util.Locale;

import gdpr.CountrySelectListener;
import gdpr.TermsAcceptListener;
import gdpr.TermsCheckListener;

/**
 * Shows the privacy policy of the chosen country. With the accept button shown (extra
 * bundle_key_show_terms_accept_button), checking the box and accepting stores the consent. The
 * policy needs a country: without a known one, the country choice opens first.
 */
public class GDPRTermsController extends BaseActivity implements DocumentLoader {

    public TTPrivacyComponent privacyComponent;
    public CheckBox termsCheckBox;
    public View acceptButton;
    public BoschTextView countryValue;

    /**
     * The host the privacy component's callback styles the document through.
     */
    public class PrivacyHost implements TTPrivacyComponent.PrivacyComponentHost {
        public final GDPRTermsController outer = GDPRTermsController.this;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdpr_terms);

        final View header = findViewById(R.id.header);
        ((BoschTextView) header.findViewById(R.id.header_text)).setText(R.string.gdpr_terms_title);
        ((ImageView) header.findViewById(R.id.header_icon)).setImageResource(R.drawable.errorinfo);

        privacyComponent = findViewById(R.id.gdpr_privacy_component);
        final View bottomView = getLayoutInflater().inflate(R.layout.terms_accept_bottom, privacyComponent.contentLayout, false);
        termsCheckBox = bottomView.findViewById(R.id.terms_checkbox);
        acceptButton = bottomView.findViewById(R.id.terms_accept_button);
        acceptButton.setEnabled(false);
        termsCheckBox.setOnClickListener(new TermsCheckListener(this));
        acceptButton.setOnClickListener(new TermsAcceptListener(this));
        if (!getIntent().getBooleanExtra("bundle_key_show_terms_accept_button", false)) {
            bottomView.setVisibility(View.GONE);
        }
        privacyComponent.setBottomView(bottomView);

        countryValue = findViewById(R.id.gdpr_country_value);
        findViewById(R.id.gdpr_country_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showCountryDialog();
            }
        });

        refreshView();
        if (CountrySymbol.fromSymbol(RepositoryProWater.getInst().getSystemUnits().getLocation()) == null) {
            showCountryDialog();
        }
    }

    public void showCountryDialog() {
        ProWaterDialogUtils.showAutomaticLocationDialog(this, new CountrySelectListener(this), false);
    }

    /**
     * Shows the current country and loads its privacy policy.
     */
    public void refreshView() {
        final String country = RepositoryProWater.getInst().getSystemUnits().getLocation();
        countryValue.setText(new Locale("", country).getDisplayCountry());
        final String language = localeManager.getLanguage(country, Locale.getDefault().getLanguage());
        privacyComponent.new DocumentLoadTask(this, country, language,
                new PrivacyCssCallback(new PrivacyHost())).execute();
    }

    /**
     * Called off the UI thread by the privacy component with the country and language.
     */
    @Override
    public TermsOfServiceDocument load(final String country, final String language) {
        return privacyProvider.getPrivacyPolicy(country, language);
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
