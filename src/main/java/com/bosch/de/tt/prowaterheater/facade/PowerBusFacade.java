/*
 * Implements WaterHeaterFacade on top of a PowerBusManager: each request method hands the bus a
 * callback, and when the reply arrives that callback turns the raw value into the form the app's
 * listener expects. Float readings become Measure objects with a fixed base unit and display
 * range, most of them localized through getLocalizableObject using the current countrySymbol and
 * the unit type held in systemUnits; a null reading becomes an "Invalid received value" error.
 * Other replies pass straight through or go through the adapter classes in this package. Send
 * methods range-check some arguments before forwarding, and a few operations answer "Not
 * Supported" at once.
 */
package com.bosch.de.tt.prowaterheater.facade;

import com.bosch.common.listeners.BackupListener;
import com.bosch.common.listeners.BooleanListener;
import com.bosch.common.listeners.ErrorListener;
import com.bosch.common.listeners.FloatListener;
import com.bosch.common.listeners.IntListener;
import com.bosch.common.listeners.LoginListener;
import com.bosch.common.listeners.MapListener;
import com.bosch.common.listeners.SetListener;
import com.bosch.common.listeners.StringListener;
import com.bosch.common.listeners.SystemInformationListener;
import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.TemperatureUnit;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.business.container.SystemInfo;
import com.bosch.de.tt.prowaterheater.business.units.UnitParameterType;
import com.bosch.de.tt.prowaterheater.mvc.common.Consumption;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.MeasureListener;
import com.bosch.de.tt.prowaterheater.mvc.common.OperationMode;
import com.bosch.de.tt.prowaterheater.mvc.common.OperationModeListener;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;
import com.bosch.de.tt.prowaterheater.mvc.common.Usage;
import com.bosch.de.tt.prowaterheater.mvc.common.UsageListener;
import com.bosch.de.tt.prowaterheater.mvc.common.VentilationListener;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringListener;
import com.bosch.powerbus.api.PowerBusManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import app.monitoring.SpeedMeasureStep;

public class PowerBusFacade implements WaterHeaterFacade {

    /**
     * Region used when localizing replies; setRegion replaces it, and the callbacks read this
     * field when a reply arrives rather than when the request was made, so a region change in
     * between affects replies still pending.
     */
    public CountrySymbol countrySymbol;
    /**
     * Shared unit settings: its unit type drives localization and picks the set-point ranges, and
     * requestSetPointTemperature writes the temperature unit back into it.
     */
    public SystemUnits systemUnits;
    /**
     * Bus client that requests and sends are forwarded to; each reply comes back through the
     * listener passed with that call.
     */
    public PowerBusManager powerBusManager;

    public PowerBusFacade(PowerBusManager powerBusManager, CountrySymbol countrySymbol, SystemUnits systemUnits) {
        this.powerBusManager = powerBusManager;
        this.countrySymbol = countrySymbol;
        this.systemUnits = systemUnits;
    }

    @Override
    public FacadeType getType() {
        return FacadeType.POWERBUS;
    }

    @Override
    public void requestActiveFailure(StringListener listener) {
        // A String reply needs no conversion, so the caller's listener goes to the bus unchanged,
        // as in the other pass-through methods below.
        powerBusManager.requestActiveFailure(listener);
    }

    @Override
    public void requestAirFlow(final MeasureListener listener) {
        // The base value is taken in L/s with display range 0 to 40, then localized as AIR_FLOW; a
        // null reply is reported as an error instead of a Measure.
        powerBusManager.requestAirFlow(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "L/s", 0, 40);
                    // The result of getLocalizableObject replaces the base Measure, so the
                    // listener only ever sees the localized object.
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.AIR_FLOW);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestAirSetPoint(final MeasureListener listener) {
        // Uses the same L/s unit, 0 to 40 range and AIR_FLOW localization as requestAirFlow, so
        // the set point and the measured flow share one scale.
        powerBusManager.requestAirSetPoint(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "L/s", 0, 40);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.AIR_FLOW);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestApplianceCycles(MeasureListener listener) {
        // Cycle counts go through ApplianceCyclesAdapter, which yields a unitless 0 to 100000
        // Measure that is not localized.
        powerBusManager.requestApplianceCycles(new ApplianceCyclesAdapter(listener));
    }

    @Override
    public void requestApplianceHours(MeasureListener listener) {
        // Hours go through ApplianceHoursAdapter: unitless, range 0 to 25000, not localized.
        powerBusManager.requestApplianceHours(new ApplianceHoursAdapter(listener));
    }

    @Override
    public void requestApplianceType(StringListener listener) {
        powerBusManager.requestApplianceType(listener);
    }

    @Override
    public void requestApplianceUnitType(IntListener listener) {
        powerBusManager.requestApplianceUnitType(listener);
    }

    @Override
    public void requestBackupConfiguration(BackupListener listener) {
        powerBusManager.requestBackupConfiguration(listener);
    }

    @Override
    public void requestBarometricPressure(final MeasureListener listener) {
        // Pressure is taken in kPa with range 0 to 120 and localized as PRESSURE.
        powerBusManager.requestBarometricPressure(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "kPa", 0, 120);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.PRESSURE);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestBathroomControllerState(BooleanListener listener) {
        powerBusManager.requestBathroomControllerState(listener);
    }

    @Override
    public void requestBurnerPower(final MeasureListener listener) {
        // Burner power is a percentage from 0 to 100, yet it is localized under POWER, the same
        // parameter type requestFanPower uses for its W values.
        powerBusManager.requestBurnerPower(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "%", 0, 100);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.POWER);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestBypassWaterValveInfo(MeasureListener listener) {
        // The bypass reading goes through BypassValveCurrentAdapter as a current in mA, 0 to 500,
        // not localized, unlike requestWaterValveInfo, which treats its reading as a flow in
        // L/min.
        powerBusManager.requestBypassWaterValveInfo(new BypassValveCurrentAdapter(listener));
    }

    @Override
    public void requestChamberNTC(final MeasureListener listener) {
        // Chamber temperature uses the ºC range -10 to 110, localized as TEMPERATURE; the tank,
        // inlet and outlet readings below use the same range.
        powerBusManager.requestChamberNTC(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "ºC", -10, 110);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestCountryVariant(IntListener listener) {
        powerBusManager.requestCountryVariant(listener);
    }

    @Override
    public void requestDataMonitoring(DataMonitoringListener listener) {
        // Data monitoring starts with a fan-speed read; the fan-speed Measure is delivered to a
        // SpeedMeasureStep built from this facade and the caller's listener, not to the caller
        // directly.
        requestFanSpeed(new SpeedMeasureStep(this, listener));
    }

    @Override
    public void requestErrorList(ErrorListener listener) {
        powerBusManager.requestErrorList(listener);
    }

    @Override
    public void requestExhaustGas(final MeasureListener listener) {
        // Exhaust gas uses the wider ºC range -30 to 250, the same range as requestFlueGas.
        powerBusManager.requestExhaustGas(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "ºC", -30, 250);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestFanPower(final MeasureListener listener) {
        // Fan power is taken in W with range 0 to 100 and localized as POWER.
        powerBusManager.requestFanPower(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "W", 0, 100);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.POWER);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestFanSpeed(final MeasureListener listener) {
        // Fan speed is taken in Hz with range 0 to 130, the same bounds sendVentilationSpeed
        // enforces on writes, and localized as SPEED.
        powerBusManager.requestFanSpeed(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "Hz", 0, 130);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.SPEED);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestFirmwareVersion(StringListener listener) {
        // Answers at once, on the caller's thread, with "Not Supported"; the bus is never queried.
        listener.onError("Not Supported");
    }

    @Override
    public void requestFlueGas(final MeasureListener listener) {
        // Flue gas shares the ºC range -30 to 250 and TEMPERATURE localization with
        // requestExhaustGas.
        powerBusManager.requestFlueGas(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "ºC", -30, 250);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestGasSetPoint(final MeasureListener listener) {
        // The gas set point is taken in L/min with range 0 to 80 and localized as GAS_FLOW.
        powerBusManager.requestGasSetPoint(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "L/min", 0, 80);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.GAS_FLOW);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestGasType(IntListener listener) {
        powerBusManager.requestGasType(listener);
    }

    @Override
    public void requestIonizationStatus(BooleanListener listener) {
        powerBusManager.requestIonizationStatus(listener);
    }

    @Override
    public void requestLastBaths(final UsageListener listener) {
        // The reply map holds parallel lists under "water", "gas" and "duration", one entry per
        // bath, turned here into a list of Usage objects.
        powerBusManager.requestLastBaths(new MapListener() {
            @Override
            public void onSuccess(Map<String, ArrayList> receivedMap) {
                // The list starts empty, so a null or empty map still ends in onSuccess with no
                // baths rather than in an error.
                ArrayList<Usage> baths = new ArrayList<>();
                if (receivedMap != null && !receivedMap.isEmpty()) {
                    // SystemInfo is fetched once before the loop and reused for every bath's gas
                    // conversion.
                    SystemInfo systemInfo = RepositoryProWater.getInst().getSystemInfo();
                    // Index i walks the "water" list and reads the same index from "gas" and
                    // "duration", so those lists must be at least as long as "water"; the casts
                    // need water and gas entries to be Float and durations to be Integer.
                    for (int i = 0; i < receivedMap.get("water").size(); i++) {
                        Consumption w = new Consumption((float) receivedMap.get("water").get(i), "L");
                        Consumption g = Consumption.getGasConsumption((Float) receivedMap.get("gas").get(i), systemInfo);
                        int d = (int) receivedMap.get("duration").get(i);
                        // Each usage is stamped with new Date(), which is the time this reply is
                        // processed, together with the raw duration d.
                        Usage usage = new Usage(w, g, new Date(), d);
                        // Both consumptions are swapped for their localized forms, gas as
                        // GAS_CONSUMPTION and water (base unit L) as WATER_VOLUME; the casts
                        // require getLocalizableObject to return a Consumption here.
                        usage.setGasConsumption((Consumption)usage.getGasConsumption().getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.GAS_CONSUMPTION));
                        usage.setWaterConsumption((Consumption)usage.getWaterConsumption().getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.WATER_VOLUME));
                        baths.add(usage);
                    }
                }
                listener.onSuccess(baths);
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestMaxSetPoint(MeasureListener listener) {
        // Max set point goes through SetPointTemperatureAdapter, which labels the value by its
        // unit and does not localize.
        powerBusManager.requestMaxSetPoint(new SetPointTemperatureAdapter(listener));
    }

    @Override
    public void requestOperationMode(OperationModeListener listener) {
        // OperationModeAdapter accepts only 0, 1 and 2 and reports any other value as an error.
        powerBusManager.requestOperationMode(new OperationModeAdapter(listener));
    }

    @Override
    public void requestRecirculationOnDemandDuration(FloatListener listener) {
        // Recirculation on demand is not available over this bus; both the duration and status
        // reads fail immediately with "Not Supported".
        listener.onError("Not Supported");
    }

    @Override
    public void requestRecirculationOnDemandStatus(BooleanListener listener) {
        listener.onError("Not Supported");
    }

    @Override
    public void requestSetPointTemperature(final MeasureListener listener) {
        // The set point is not localized; instead the unit and range are chosen from the current
        // unit type.
        powerBusManager.requestSetPointTemperature(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure;
                    // IMPERIAL gives ºF with range 100 to 140, any other type gives ºC with range
                    // 35 to 82, the same bounds sendSetPointTemperature enforces.
                    if (systemUnits.getUnitType().equals(UnitType.IMPERIAL)) {
                        measure = new Measure(aFloat, "ºF", 100, 140);
                    } else {
                        measure = new Measure(aFloat, "ºC", 35, 82);
                    }

                    // Records the chosen unit in the shared systemUnits before the listener runs,
                    // so anything the listener reads from systemUnits already matches this
                    // Measure.
                    systemUnits.setTemperatureUnit(measure.getUnit());
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestSetpointType(IntListener listener) {
        powerBusManager.requestSetPointType(listener);
    }

    @Override
    public void requestSystemInfo(SystemInformationListener listener) {
        powerBusManager.requestSystemInfo(listener);
    }

    @Override
    public void requestTankNTC(final MeasureListener listener) {
        powerBusManager.requestTankNTC(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "ºC", -10, 110);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestTemperatureBox(final MeasureListener listener) {
        // The box temperature allows a lower minimum than the other sensors: ºC -20 to 110.
        powerBusManager.requestTemperatureBox(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "ºC", -20, 110);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestTemperatureIn(final MeasureListener listener) {
        powerBusManager.requestTemperatureIn(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "ºC", -10, 110);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestTemperatureOut(final MeasureListener listener) {
        powerBusManager.requestTemperatureOut(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "ºC", -10, 110);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestVentilationInfo(VentilationListener listener) {
        // VentilationInfoAdapter builds the result from parallel voltage, power and speed lists
        // and reports only the last entry.
        powerBusManager.requestVentilationInfo(new VentilationInfoAdapter(listener));
    }

    @Override
    public void requestWaterFlow(final MeasureListener listener) {
        // Water flow is taken in L/min with range 0 to 35, the same bounds sendWaterValveFlow
        // enforces, and localized as WATER_FLOW.
        powerBusManager.requestWaterFlow(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "L/min", 0, 35);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.WATER_FLOW);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void requestWaterValveInfo(final MeasureListener listener) {
        // The valve reading uses the same L/min unit, 0 to 35 range and WATER_FLOW localization as
        // requestWaterFlow.
        powerBusManager.requestWaterValveInfo(new FloatListener() {
            @Override
            public void onSuccess(Float aFloat) {
                if (aFloat != null) {
                    Measure measure = new Measure(aFloat, "L/min", 0, 35);
                    measure = measure.getLocalizableObject(countrySymbol, systemUnits.getUnitType(), UnitParameterType.WATER_FLOW);
                    listener.onSuccess(measure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String errorReason) {
                listener.onError(errorReason);
            }
        });
    }

    @Override
    public void sendApplianceMeasureUnit(SetListener listener, TemperatureUnit temperatureUnit) {
        // The bus receives the value from getTempUnit, not the TemperatureUnit object itself.
        powerBusManager.sendApplianceMeasureUnit(listener, temperatureUnit.getTempUnit());
    }

    @Override
    public void sendBackLightAlwaysOn(SetListener listener, boolean toggle) {
        powerBusManager.sendBackLightAlwaysOn(listener, toggle);
    }

    @Override
    public void sendBackupConfiguration(SetListener listener, BackupInfo backupConfig) {
        powerBusManager.sendBackupConfiguration(listener, backupConfig);
    }

    @Override
    public void sendBroadcastFrequency(SetListener listener, int frequency) {
        powerBusManager.sendBroadcastFrequency(listener, frequency);
    }

    @Override
    public void sendEnableIgnition(SetListener listener, boolean enableIgnition) {
        powerBusManager.sendEnableIgnition(listener, enableIgnition);
    }

    @Override
    public void sendLoginMac(LoginListener listener, String mac) {
        powerBusManager.sendLoginMac(listener, mac);
    }

    @Override
    public void sendLoginPass(SetListener listener, char[] password) {
        powerBusManager.sendLoginPass(listener, password);
    }

    @Override
    public void sendOperationMode(SetListener listener, OperationMode operationMode) {
        // The bus receives the enum's ordinal; OperationModeAdapter maps 0, 1 and 2 back to
        // MODE_1, MODE_2 and MODE_3, so reads and writes agree only while the enum declares those
        // three modes first, in that order.
        powerBusManager.sendOperationMode(listener, operationMode.ordinal());
    }

    @Override
    public void sendRecirculationOnDemandDuration(SetListener listener, int duration) {
        // Writes to recirculation on demand fail at once with "Not Supported" and never reach the
        // bus.
        listener.onError("Not Supported");
    }

    @Override
    public void sendRecirculationOnDemandStatus(SetListener listener, boolean status) {
        listener.onError("Not Supported");
    }

    @Override
    public void sendSetPointTemperature(SetListener listener, float setPointTemperature) {
        // The bounds are inclusive and depend on the current unit type: with IMPERIAL, 120 passes
        // and 90 is rejected; with any other type, 60 passes and 90 is rejected. A rejected value
        // returns before anything reaches the bus.
        if (systemUnits.getUnitType().equals(UnitType.IMPERIAL)) {
            if (setPointTemperature < 100 || setPointTemperature > 140) {
                listener.onError("Out of range parameters");
                return;
            }
        } else {
            if (setPointTemperature < 35 || setPointTemperature > 82) {
                listener.onError("Out of range parameters");
                return;
            }
        }
        // Only values inside the range get here, and they are sent through the bus's
        // broadcast-confirmation variant, which reports the outcome to the listener.
        powerBusManager.sendSetPointTemperatureWithBroadcastConfirmation(listener, setPointTemperature);
    }

    @Override
    public void sendSetTestMode(SetListener listener, boolean toggle) {
        powerBusManager.sendSetTestMode(listener, toggle);
    }

    @Override
    public void sendVentilationSpeed(SetListener listener, float ventilationSpeed) {
        // Accepts 0 to 130 inclusive, the range requestFanSpeed displays in Hz; for example, 131
        // or -1 gets "Out of range parameters" without a bus call.
        if (ventilationSpeed < 0 || ventilationSpeed > 130) {
            listener.onError("Out of range parameters");
            return;
        }
        powerBusManager.sendVentilationSpeed(listener, ventilationSpeed);
    }

    @Override
    public void sendWaterValveFlow(SetListener listener, float flowToSet) {
        // Accepts 0 to 35 inclusive, the L/min range of requestWaterFlow and
        // requestWaterValveInfo; for example, 35.5 is rejected before reaching the bus.
        if (flowToSet < 0 || flowToSet > 35) {
            listener.onError("Out of range parameters");
            return;
        }
        powerBusManager.sendWaterValveFlow(listener, flowToSet);
    }

    @Override
    public void setRegion(CountrySymbol region) {
        // Only the field changes: readings already delivered keep their old localization, while
        // pending replies use the new region because the callbacks read the field when they run.
        countrySymbol = region;
    }
}
