/*
 * Builds the WaterHeaterFacade for a FacadeType. POWERBUS stacks PowerBusApi, then
 * PowerBusManager, then PowerBusFacade on the connection info, and any other type, DEMO included,
 * gets an IcomFacade.
 */
package com.bosch.de.tt.prowaterheater.facade;

import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.powerbus.api.PowerBusApi;
import com.bosch.powerbus.api.PowerBusManager;

public class FacadeFactory {

    public static WaterHeaterFacade create(FacadeType facadeType, CountrySymbol region, SystemUnits systemUnits, BLEConnectionInfo connectionInfo) {

        WaterHeaterFacade facade;
        switch (facadeType) {
            case POWERBUS:
                // Only this branch reads connectionInfo, so it must be non-null for POWERBUS,
                // while ICOM callers such as Base.initWifiConnection may pass null.
                PowerBusApi powerBusApi = new PowerBusApi(
                        connectionInfo.getConnection(),
                        connectionInfo.getSender(),
                        connectionInfo.getReceiver(),
                        connectionInfo.getReceiverLogin(),
                        connectionInfo.getTimeout(),
                        connectionInfo.getRetries(),
                        connectionInfo.getLog());
                // The same log taken from connectionInfo goes to both the API and the manager.
                PowerBusManager powerBusManager = new PowerBusManager(powerBusApi, connectionInfo.getLog());
                facade = new PowerBusFacade(powerBusManager, region, systemUnits);
                break;

            default:
                facade = new IcomFacade(region, systemUnits);
                break;
        }

        return facade;
    }

}
