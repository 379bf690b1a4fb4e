package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.de.tt.prowaterheater.business.BaseUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.UseCase;

import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;
import com.bosch.tt.privacypolicy.provider.TosProvider;

/**
 * Use case for getting the information of the TermsOfService document.
 *
 */
public class UseCaseGetTermsOfService implements UseCase {

    public TermsOfServiceListener listener;
    public TosProvider repository;

    public String countryCode;
    public String languageCode;


    /**
     * The constructor of the loading TOS use case.
     *
     * @param repository   the repository {@link TosProvider} where is located the business logic to get the {@link TermsOfServiceDocument}.
     * @param countryCode  the country code for the terms of service.
     * @param languageCode the language code for the terms of service.
     * @param listener     the listener {@link TermsOfServiceListener} where the business can notify asynchronous events for TermsOfService document retrieving.
     */
    public UseCaseGetTermsOfService(TosProvider repository, String countryCode, String languageCode, TermsOfServiceListener listener) {
        this.listener = listener;
        this.repository = repository;
        this.countryCode = countryCode;
        this.languageCode = languageCode;
    }

    @Override
    public void execute() {
        // getTermsOfService runs on a new thread, so execute returns at once. Every call starts
        // another thread, and calls may overlap.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                TermsOfServiceDocument document = repository.getTermsOfService(countryCode, languageCode);

                // Called on the worker thread, never the main thread, with the document exactly as
                // returned, including null. onUseCaseError is never called here.
                listener.onTosDocumentSuccess(document);
            }
        });

        thread.start();
    }

    /**
     * Notifications of the logic to get the TOS document.
     */
    public interface TermsOfServiceListener extends BaseUseCaseListener {

        void onTosDocumentSuccess(TermsOfServiceDocument tosDocument);
    }
}
