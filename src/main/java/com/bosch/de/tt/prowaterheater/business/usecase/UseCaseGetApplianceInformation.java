/*
 * Collects appliance information in two chained requests. It first requests system info and copies
 * any returned entries into applianceInformation. It then requests the firmware version through a
 * SoftwareVersionListener that wraps this use case. The firmware request is made on both success
 * and error, so a failed system-info request does not stop the chain.
 */
package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.common.listeners.SystemInformationListener;
import com.bosch.de.tt.prowaterheater.business.BaseUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.de.tt.prowaterheater.facade.WaterHeaterFacade;

import java.util.LinkedHashMap;
import java.util.Map;

public class UseCaseGetApplianceInformation implements UseCase {

    public ApplianceInformationListener listener;
    /**
     * LinkedHashMap keeps entries in insertion order, with system-info entries first.
     */
    public LinkedHashMap applianceInformation;
    public WaterHeaterFacade facade;

    public UseCaseGetApplianceInformation(WaterHeaterFacade facade, ApplianceInformationListener listener) {
        this.facade = facade;
        this.listener = listener;
        this.applianceInformation = new LinkedHashMap();
    }

    @Override
    public void execute() {
        facade.requestSystemInfo(new SystemInformationListener() {
            @Override
            public void onError(String error) {
                // On error the map keeps whatever it already held, which is empty on a first run.
                facade.requestFirmwareVersion(new SoftwareVersionListener(UseCaseGetApplianceInformation.this));
            }

            @Override
            public void onSuccess(Map<String, String> applianceInformation) {
                // If a key is already present, putAll replaces its value.
                UseCaseGetApplianceInformation.this.applianceInformation.putAll(applianceInformation);

                facade.requestFirmwareVersion(new SoftwareVersionListener(UseCaseGetApplianceInformation.this));
            }

        });
    }

    /**
     * @see BaseUseCaseListener
     */
    public interface ApplianceInformationListener extends BaseUseCaseListener {

        void onInformationReady(Map<String, String> applianceInformation);
    }
}
