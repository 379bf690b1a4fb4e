package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.de.tt.prowaterheater.business.BaseUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.UseCase;

import com.bosch.tt.privacypolicy.documents.PrivacyPolicyDocument;
import com.bosch.tt.privacypolicy.provider.PrivacyProvider;

/**
 * Use case for getting the information of the privacy policy document.
 *
 */
public class UseCaseGetPrivacyPolicy implements UseCase {

    public PrivacyPolicyListener listener;
    public PrivacyProvider repository;

    public String countryCode;
    public String languageCode;


    /**
     * The constructor.
     *
     * @param repository   the repository {@link PrivacyProvider} where is located the business logic to get the {@link PrivacyPolicyDocument}.
     * @param countryCode  the country code for the privacy policy.
     * @param languageCode the language code for the privacy policy.
     * @param listener     the listener {@link PrivacyPolicyListener} where the business can notify asynchronous events for PrivacyPolicy document retrieving.
     */
    public UseCaseGetPrivacyPolicy(PrivacyProvider repository, String countryCode, String languageCode, PrivacyPolicyListener listener) {
        this.listener = listener;
        this.repository = repository;
        this.countryCode = countryCode;
        this.languageCode = languageCode;
    }

    @Override
    public void execute() {
        // getPrivacyPolicy runs on a new thread, so execute returns at once. Every call starts
        // another thread, and calls may overlap.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PrivacyPolicyDocument document = repository.getPrivacyPolicy(countryCode, languageCode);

                // Called on the worker thread, never the main thread, with the document exactly as
                // returned, including null. onUseCaseError is never called here.
                listener.onPrivacyDocumentSuccess(document);
            }
        });

        thread.start();
    }

    /**
     * Notifications of the logic to get the privacy policy document.
     */
    public interface PrivacyPolicyListener extends BaseUseCaseListener {

        void onPrivacyDocumentSuccess(PrivacyPolicyDocument privacyDocument);
    }
}
