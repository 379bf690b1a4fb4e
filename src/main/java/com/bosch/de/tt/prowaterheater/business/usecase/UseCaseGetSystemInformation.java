package com.bosch.de.tt.prowaterheater.business.usecase;

import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.business.BaseUseCaseListener;
import com.bosch.de.tt.prowaterheater.business.UseCase;
import com.bosch.de.tt.prowaterheater.business.container.SystemInfo;
import com.bosch.de.tt.prowaterheater.facade.WaterHeaterFacade;

/**
 * Use case to get all possible system info.
 *
 */
public class UseCaseGetSystemInformation implements UseCase {

    public SystemInformationListener listener;
    public SystemInfo systemInfo;
    public WaterHeaterFacade facade;
    public SystemUnits systemUnits;

    /**
     * The constructor.
     *
     * @param facade      the facade instance.
     * @param systemUnits the systemUnits, whether metric or imperial units.
     * @param listener    the listener {@link SystemInformationListener}.
     */
    public UseCaseGetSystemInformation(WaterHeaterFacade facade, SystemUnits systemUnits, SystemInformationListener listener) {
        this.listener = listener;
        this.facade = facade;
        // One SystemInfo per use case; running execute again reuses the same object.
        this.systemInfo = new SystemInfo();
        this.systemUnits = systemUnits;
    }

    @Override
    public synchronized void execute() {
        facade.requestGasType(new GasTypeListener(this));
    }

    /**
     * Callback interface for the system information.
     */
    public interface SystemInformationListener extends BaseUseCaseListener {

        void onSystemInformationReady(SystemInfo systemInfo);

    }

}
