/*
 * Common contract for talking to a water heater whatever the transport; FacadeFactory returns a
 * PowerBusFacade or an IcomFacade behind it. Every request method returns void and takes only a
 * listener, so a result can reach the caller only through that listener. Every send method takes a
 * value plus a SetListener, except sendLoginMac, which takes a LoginListener. Callers such as Base
 * hold one instance at a time and branch on getType().
 */
package com.bosch.de.tt.prowaterheater.facade;

import com.bosch.common.listeners.BackupListener;
import com.bosch.common.listeners.BooleanListener;
import com.bosch.common.listeners.ErrorListener;
import com.bosch.common.listeners.FloatListener;
import com.bosch.common.listeners.IntListener;
import com.bosch.common.listeners.LoginListener;
import com.bosch.common.listeners.SetListener;
import com.bosch.common.listeners.StringListener;
import com.bosch.common.listeners.SystemInformationListener;
import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.TemperatureUnit;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.common.OperationMode;
import com.bosch.de.tt.prowaterheater.mvc.common.OperationModeListener;
import com.bosch.de.tt.prowaterheater.mvc.common.UsageListener;
import com.bosch.de.tt.prowaterheater.mvc.common.VentilationListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;

public interface WaterHeaterFacade
{
    /**
     * Base.bleReceiver uses this to forward a Bluetooth shutdown only when the facade is POWERBUS.
     */
    FacadeType getType();

    /**
     * The listener type differs per request: MeasureListener for readings such as air flow and
     * temperatures, IntListener for gas type or country variant, StringListener for firmware
     * version or the active failure.
     */
    void requestActiveFailure(StringListener listener);

    void requestAirFlow(MeasureListener listener);
    
    void requestAirSetPoint(MeasureListener listener);
    
    void requestApplianceCycles(MeasureListener listener);
    
    void requestApplianceHours(MeasureListener listener);
    
    void requestApplianceType(StringListener listener);
    
    void requestApplianceUnitType(IntListener listener);
    
    /**
     * Pairs with sendBackupConfiguration: reading answers through a BackupListener, while writing
     * takes a BackupInfo.
     */
    void requestBackupConfiguration(BackupListener listener);

    void requestBarometricPressure(MeasureListener listener);
    
    void requestBathroomControllerState(BooleanListener listener);
    
    void requestBurnerPower(MeasureListener listener);

    void requestBypassWaterValveInfo(MeasureListener listener);
    
    void requestChamberNTC(MeasureListener listener);
    
    void requestCountryVariant(IntListener listener);
    
    void requestDataMonitoring(DataMonitoringListener listener);
    
    void requestErrorList(ErrorListener listener);
    
    void requestExhaustGas(MeasureListener listener);
    
    void requestFanPower(MeasureListener listener);
    
    void requestFanSpeed(MeasureListener listener);
    
    void requestFirmwareVersion(StringListener listener);
    
    void requestFlueGas(MeasureListener listener);
    
    void requestGasSetPoint(MeasureListener listener);
    
    void requestGasType(IntListener listener);
    
    void requestIonizationStatus(BooleanListener listener);
    
    void requestLastBaths(UsageListener listener);
    
    void requestMaxSetPoint(MeasureListener listener);
    
    /**
     * Pairs with sendOperationMode, which takes an OperationMode value.
     */
    void requestOperationMode(OperationModeListener listener);

    /**
     * Read through a FloatListener, while sendRecirculationOnDemandDuration takes an int.
     */
    void requestRecirculationOnDemandDuration(FloatListener listener);

    void requestRecirculationOnDemandStatus(BooleanListener listener);

    void requestSetPointTemperature(MeasureListener listener);
    
    void requestSetpointType(IntListener listener);
    
    void requestSystemInfo(SystemInformationListener listener);
    
    void requestTankNTC(MeasureListener listener);

    void requestTemperatureBox(MeasureListener listener);

    void requestTemperatureIn(MeasureListener listener);

    void requestTemperatureOut(MeasureListener listener);
    
    void requestVentilationInfo(VentilationListener listener);
    
    void requestWaterFlow(MeasureListener listener);
    
    void requestWaterValveInfo(MeasureListener listener);

    /**
     * Setter methods start here; each returns void, so its outcome can only come back through the
     * given listener.
     */
    void sendApplianceMeasureUnit(SetListener listener, TemperatureUnit temperatureUnit);
    
    void sendBackLightAlwaysOn(SetListener listener, boolean isAlwaysOn);
    
    void sendBackupConfiguration(SetListener listener, BackupInfo backupInfo);
    
    void sendBroadcastFrequency(SetListener listener, int frequency);
    
    void sendEnableIgnition(SetListener listener, boolean on);
    
    /**
     * The only send method with a LoginListener instead of a SetListener; the MAC address is
     * passed as a String.
     */
    void sendLoginMac(LoginListener loginListener, String macAddress);
    
    /**
     * The password is passed as a char array rather than as a String.
     */
    void sendLoginPass(SetListener listener, char[] loginPassEncr);
    
    void sendOperationMode(SetListener listener, OperationMode mode);

    void sendRecirculationOnDemandDuration(SetListener listener, int duration);

    void sendRecirculationOnDemandStatus(SetListener listener, boolean status);

    void sendSetPointTemperature(SetListener listener, float temperature);
    
    void sendSetTestMode(SetListener listener, boolean on);

    void sendVentilationSpeed(SetListener listener, float ventilationSpeed);
    
    void sendWaterValveFlow(SetListener listener, float flow);
    
    /**
     * Takes the same CountrySymbol type that FacadeFactory passes at construction, with no
     * listener, so it reports nothing back.
     */
    void setRegion(CountrySymbol countrySymbol);

}
