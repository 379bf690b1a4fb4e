/*
 * Bridges the app's WaterHeaterFacade calls to asynchronous requests on the request service
 * obtained from the RepositoryProWater singleton. Most request methods wrap the caller's listener
 * in an anonymous adapter that turns a received block (FloatValue, StringValue, GroupValue,
 * Notifications, HistoricalData or SystemInfo) into an app type such as a Measure, an enum's int
 * or text, a Boolean, a list or a map. Many Measures are then localized with the region field and
 * units.getUnitType(), and both are read when the response arrives, not when the request is made.
 * A null block is reported as "Invalid received value", and a transport failure is reported as the
 * request url. A few operations answer the listener directly and issue no request at all.
 */
package com.bosch.de.tt.prowaterheater.facade;

import android.util.Log;

import com.bosch.common.listeners.BackupListener;
import com.bosch.common.listeners.BooleanListener;
import com.bosch.common.listeners.ErrorListener;
import com.bosch.common.listeners.FloatListener;
import com.bosch.common.listeners.IntListener;
import com.bosch.common.listeners.LoginListener;
import com.bosch.common.listeners.SetListener;
import com.bosch.common.listeners.StringListener;
import com.bosch.common.listeners.SystemInformationListener;
import com.bosch.common.models.ApplianceError;
import com.bosch.common.models.ApplianceType;
import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.CountryVariant;
import com.bosch.common.models.GasType;
import com.bosch.common.models.SetpointType;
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
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.GroupValue;
import com.bosch.tt.icomdata.block.HistoricalData;
import com.bosch.tt.icomdata.block.HistoricalDataItem;
import com.bosch.tt.icomdata.block.Notification;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.SystemInfoItem;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.block.listeners.GroupValueListener;
import com.bosch.tt.icomdata.block.listeners.HistoricalDataListener;
import com.bosch.tt.icomdata.block.listeners.NotificationsListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.bosch.tt.comprovider.message.Message;

/**
 * Apart from region and the shared units object, the class keeps nothing between calls. Requests
 * may therefore overlap, and their callbacks run in whatever order the request service delivers
 * them.
 */
public class IcomFacade implements WaterHeaterFacade {
    /**
     * Shared unit settings: getUnitType chooses the unit system used for localization, and
     * requestSetPointTemperature writes its temperature unit back into this object, so any other
     * holder of the same instance sees that change.
     */
    public final SystemUnits units;
    /**
     * Public and mutable. Callbacks read it at response time, so a setRegion call made between a
     * request and its response changes how that pending result is localized.
     */
    public CountrySymbol region;

    /**
     * Instantiates a new Icom facade.
     *
     * @param countryVariant the country variant
     * @param units          the units
     */
    public IcomFacade(CountrySymbol countryVariant, SystemUnits units) {
        // Both arguments are stored as given; nothing is checked or requested here, so units must
        // be usable before any callback that localizes a value or reads the unit type runs.
        this.region = countryVariant;
        this.units = units;
    }

    @Override
    public FacadeType getType() {
        // Tags this implementation so callers holding a WaterHeaterFacade can tell which backend
        // answers.
        return FacadeType.ICOM;
    }

    @Override
    public void requestActiveFailure(final StringListener listener) {
        // The active failure text is passed through unchanged. Only a null block is rejected; a
        // block whose inner value is null still reaches onSuccess as null, unlike
        // requestFirmwareVersion, which checks both.
        RepositoryProWater.getInst().getRequestServiceProWater().requestActiveFailure(new StringValueListener() {
            @Override
            public void onSuccess(String url, Message message2, StringValue stringValue) {
                if (stringValue != null) {
                    listener.onSuccess(stringValue.getValue());
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                // The error Message is dropped and the listener receives the request url as its
                // error text; every onError adapter in this class forwards the url this way.
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestAirFlow(final MeasureListener listener) {
        // Value, unit, min and max are copied from the block, then the Measure returned by
        // getLocalizableObject for AIR_FLOW replaces mes, so the listener gets values in the
        // region's and unit system's form.
        RepositoryProWater.getInst().getRequestServiceProWater().requestActualAirFlow(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.AIR_FLOW);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestAirSetPoint(final MeasureListener listener) {
        // Same conversion as requestAirFlow, but the service is asked for the desired air flow
        // instead of the actual one.
        RepositoryProWater.getInst().getRequestServiceProWater().requestDesiredAirFlow(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.AIR_FLOW);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestApplianceCycles(final MeasureListener listener) {
        // A cycle count is reported with the unit and limits as received and is not passed through
        // getLocalizableObject.
        RepositoryProWater.getInst().getRequestServiceProWater().requestNumberCycles(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestApplianceHours(final MeasureListener listener) {
        // Operating hours are reported as received, with no localization, the same way as
        // requestApplianceCycles.
        RepositoryProWater.getInst().getRequestServiceProWater().requestNumberHours(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestApplianceType(final StringListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestSystemUseType(new StringValueListener() {
            @Override
            public void onSuccess(String url, Message message2, StringValue stringValue) {
                if (stringValue != null) {
                    // RESIDENTIAL is the default; only a case-insensitive match with COMMERCIAL's
                    // text switches it. For example "commercial" gives COMMERCIAL and any other
                    // text gives RESIDENTIAL. The listener receives the enum's own text, not the
                    // raw string.
                    ApplianceType applianceType = ApplianceType.RESIDENTIAL;
                    if (stringValue.getValue().equalsIgnoreCase(ApplianceType.COMMERCIAL.getText())) {
                        applianceType = ApplianceType.COMMERCIAL;
                    }
                    listener.onSuccess(applianceType.getText());
                } else {
                    listener.onError("Invalid received value");
                }

            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestApplianceUnitType(final IntListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestUnitType(new StringValueListener() {
            @Override
            public void onSuccess(String url, Message message2, StringValue stringValue) {
                if (stringValue != null) {
                    // METRIC is the default and only a case-insensitive match with IMPERIAL's text
                    // selects IMPERIAL; the listener receives the chosen type's int from getUnit,
                    // not the text.
                    UnitType unitType = UnitType.METRIC;
                    if (stringValue.getValue().equalsIgnoreCase(UnitType.IMPERIAL.getText())) {
                        unitType = UnitType.IMPERIAL;
                    }
                    listener.onSuccess(unitType.getUnit());
                } else {
                    listener.onError("Invalid received value");
                }

            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestBackupConfiguration(final BackupListener listener) {
        listener.onError("Not Implemented");
    }

    @Override
    public void requestBarometricPressure(final MeasureListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestHeatSourcesBarometricPressure(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    // Only the value is taken from the block: unit and limits are fixed at kPa and
                    // 0 to 120, then the Measure is localized as PRESSURE. For example 101.3
                    // becomes Measure(101.3, "kPa", 0, 120) before localization.
                    Measure mes = new Measure(floatValue.getValue(), "kPa", 0.0F, 120.0F);
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.PRESSURE);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestBathroomControllerState(final BooleanListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestSystemBathroomControllerState(new StringValueListener() {
            @Override
            public void onSuccess(String url, Message message2, StringValue stringValue) {
                // Both the block and its inner value must be non-null here, since the string is
                // compared next.
                if (stringValue != null && stringValue.getValue() != null) {
                    // True only for "on" in any letter case: "ON" gives true, while "off", "" or
                    // any other text gives false.
                    Boolean temp = (stringValue.getValue().equalsIgnoreCase("on"));
                    listener.onSuccess(temp);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestBurnerPower(final MeasureListener listener) {
        // Burner power keeps the block's unit and limits and is localized as POWER.
        RepositoryProWater.getInst().getRequestServiceProWater().requestBurnerPower(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.POWER);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });

    }

    @Override
    public void requestBypassWaterValveInfo(final MeasureListener listener) {
        // The bypass valve current is reported with the block's unit and limits and is not
        // localized.
        RepositoryProWater.getInst().getRequestServiceProWater().requestBypassValveCurrent(new FloatValueListener() {

            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }

            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestChamberNTC(final MeasureListener listener) {
        // The chamber reading is served by the mix temperature request and localized as
        // TEMPERATURE.
        RepositoryProWater.getInst().getRequestServiceProWater().requestMixTemperature(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestCountryVariant(final IntListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestSystemCountry(new StringValueListener() {
            @Override
            public void onSuccess(String url, Message message2, StringValue stringValue) {
                if (stringValue != null && stringValue.getValue() != null) {
                    // The upper-cased text must equal a CountryVariant constant name; Enum.valueOf
                    // throws IllegalArgumentException for any other text inside this callback,
                    // before the listener is called. On a match the listener gets the constant's
                    // int from getUnit.
                    CountryVariant countryVariant = CountryVariant.valueOf(stringValue.getValue().toUpperCase());
                    listener.onSuccess(countryVariant.getUnit());
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestDataMonitoring(final DataMonitoringListener monitoringListener) {
        // One group request returns many readings at once, and each recognised reading goes to its
        // own callback on the monitoring listener. Unit and range are fixed per reading name
        // rather than taken from the response.
        RepositoryProWater.getInst().getRequestServiceProWater().requestDataMonitoring(new GroupValueListener() {
            @Override
            public void onSuccess(String url, Message message2, GroupValue groupValue) {
                // When the group or its map is null, the loop is skipped and only onFinished runs
                // below, with no onError call.
                if (groupValue != null && groupValue.getValues() != null) {
                    Set<String> s = groupValue.getValues().keySet();
                    // A raw Iterator is used, so each key is cast back to String; the keys come
                    // from a String-keyed map, so the cast holds.
                    Iterator iterator = s.iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        // values are looked up by the raw key, dispatched by the key without slashes
                        String name = key.replace("/", "");
                        // A null reading reports onError for that key alone and moves on, so one
                        // response can produce several onError calls mixed with successes before
                        // onFinished.
                        if (groupValue.getValues().get(key).getValue() == null) {
                            monitoringListener.onError("Invalid received value");
                            continue;
                        }
                        // Matching is exact and case-sensitive on the name without slashes. For
                        // example "/tmix" becomes "tmix" and reaches onTMixSuccess, while "TMix"
                        // falls to default and is ignored.
                        switch (name) {
                            // Actual power is a percentage from 0 to 100 and is not localized.
                            case "actualpower":
                                Measure powerMeasureDelivery = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "%", 0, 100);
                                monitoringListener.onActualPowerSuccess(powerMeasureDelivery);
                                break;
                            // Water flow is fixed at L/min with a range of 0 to 35, then localized
                            // as WATER_FLOW.
                            case "waterflow":
                                Measure waterFlow = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "L/min", 0, 35);
                                waterFlow = waterFlow.getLocalizableObject(region, units.getUnitType(), UnitParameterType.WATER_FLOW);
                                monitoringListener.onWaterFlowSuccess(waterFlow);
                                break;
                            // Tank, mix, inlet and outlet temperatures all use a range of -10 to
                            // 110 in ºC before TEMPERATURE localization.
                            case "tanktemperature":
                                Measure tankTemperature = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "\u00baC", -10, 110);
                                tankTemperature = tankTemperature.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                                monitoringListener.onTankTemperatureSuccess(tankTemperature);
                                break;
                            // Primary and secondary flue gas share the wider range of -30 to 250
                            // ºC but go to separate callbacks.
                            case "primaryfluegas":
                                Measure primaryFlueGas = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "\u00baC", -30, 250);
                                primaryFlueGas = primaryFlueGas.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                                monitoringListener.onFlueGasSuccess(primaryFlueGas);
                                break;
                            case "secundaryfluegas":
                                Measure secundaryFlueGas = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "\u00baC", -30, 250);
                                secundaryFlueGas = secundaryFlueGas.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                                monitoringListener.onFlueGasSecundaryTempSuccess(secundaryFlueGas);
                                break;
                            // Box temperature alone uses a lower bound of -20 ºC.
                            case "box":
                                Measure boxTemperature = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "\u00baC", -20, 110);
                                boxTemperature = boxTemperature.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                                monitoringListener.onBoxSuccess(boxTemperature);
                                break;
                            case "tmix":
                                Measure mixTemperature = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "\u00baC", -10, 110);
                                mixTemperature = mixTemperature.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                                monitoringListener.onTMixSuccess(mixTemperature);
                                break;
                            // Actual and desired air flow share L/s with a range of 0 to 40 and
                            // are localized as AIR_FLOW.
                            case "actualairflow":
                                Measure actualAirFlow = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "L/s", 0, 40);
                                actualAirFlow = actualAirFlow.getLocalizableObject(region, units.getUnitType(), UnitParameterType.AIR_FLOW);
                                monitoringListener.onActualAirFlowSuccess(actualAirFlow);
                                break;
                            case "desiredairflow":
                                Measure desiredAirFlow = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "L/s", 0, 40);
                                desiredAirFlow = desiredAirFlow.getLocalizableObject(region, units.getUnitType(), UnitParameterType.AIR_FLOW);
                                monitoringListener.onDesiredAirFlowSuccess(desiredAirFlow);
                                break;
                            case "waterinlet":
                                Measure waterInlet = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "\u00baC", -10, 110);
                                waterInlet = waterInlet.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                                monitoringListener.onWaterInletSuccess(waterInlet);
                                break;
                            case "wateroutlet":
                                Measure waterOutlet = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "\u00baC", -10, 110);
                                waterOutlet = waterOutlet.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                                monitoringListener.onWaterOutletSuccess(waterOutlet);
                                break;
                            // Desired gas flow uses L/min with a range of 0 to 80 and is localized
                            // as GAS_FLOW, not WATER_FLOW.
                            case "desiredgasflow":
                                Measure desiredGasFlow = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "L/min", 0, 80);
                                desiredGasFlow = desiredGasFlow.getLocalizableObject(region, units.getUnitType(), UnitParameterType.GAS_FLOW);
                                monitoringListener.onDesiredGasFlowSuccess(desiredGasFlow);
                                break;
                            // Speed is in Hz with a range of 0 to 130 and is localized as SPEED.
                            case "speed":
                                Measure speed = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "Hz", 0, 130);
                                speed = speed.getLocalizableObject(region, units.getUnitType(), UnitParameterType.SPEED);
                                monitoringListener.onSpeedSuccess(speed);
                                break;
                            case "systempressure":
                                // Same fixed kPa range of 0 to 120 that requestBarometricPressure
                                // uses.
                                Measure systemPressure = new Measure(groupValue.getValues().get(key).getValue().floatValue(), "kPa", 0, 120);
                                systemPressure = systemPressure.getLocalizableObject(region, units.getUnitType(), UnitParameterType.PRESSURE);
                                monitoringListener.onSystemPressureSuccess(systemPressure);
                                break;
                            case "numbercycles":
                                // The counters carry an empty unit and are not localized; cycles
                                // are bounded at 100000 and hours at 25000.
                                Measure numberCycles = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "", 0, 100000);
                                monitoringListener.onNumberCyclesSuccess(numberCycles);
                                break;
                            case "numberhours":
                                Measure numberHours = new Measure(groupValue
                                        .getValues().get(key).getValue().floatValue(), "", 0, 25000);
                                monitoringListener.onNumberHoursSuccess(numberHours);
                                break;
                            case "power":
                                // Power is in W with a range of 0 to 100, localized as POWER,
                                // while "actualpower" above stays in %.
                                Measure power = new Measure(groupValue.getValues()
                                        .get(key).getValue().floatValue(), "W", 0, 100);
                                power = power.getLocalizableObject(region, units.getUnitType(), UnitParameterType.POWER);
                                monitoringListener.onPowerSuccess(power);
                                break;
                            // Unknown names are dropped without any callback, so new readings on
                            // the appliance side need a case here to be seen.
                            default:
                                break;
                        }
                    }
                }
                // Reached on every success path, once per response, after all keys are handled,
                // even when some keys reported errors or the group was missing.
                monitoringListener.onFinished();
            }

            @Override
            public void onError(String url, Message error) {
                // onFinished is not called on this path.
                monitoringListener.onError(url);
            }
        });
    }

    @Override
    public void requestErrorList(final ErrorListener listener) {
        // Failures from the appliance are turned into ApplianceError entries that carry only their
        // code.
        RepositoryProWater.getInst().getRequestServiceProWater().requestFailureList(new NotificationsListener() {
            @Override
            public void onSuccess(String url, Message message2, Notifications notifications) {
                // The list exists before the null check, so a present but empty notifications
                // block yields onSuccess with an empty list.
                List<ApplianceError> errorList = new ArrayList<>();
                if (notifications != null) {
                    for (Notification notification : notifications.getValues()) {
                        ApplianceError error = new ApplianceError();
                        // Only the code from getDcd is set; every other ApplianceError field keeps
                        // its default.
                        error.setErrorCode(notification.getDcd());
                        errorList.add(error);
                        // The size check follows the add, so at most 10 errors are kept, taken in
                        // the iteration order of getValues. For example, 14 notifications give the
                        // first 10.
                        if (errorList.size() == 10) {
                            break;
                        }
                    }
                    listener.onSuccess(errorList);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestExhaustGas(final MeasureListener listener) {
        // Exhaust temperature keeps the block's unit and limits and is localized as TEMPERATURE.
        RepositoryProWater.getInst().getRequestServiceProWater().requestExhaustTemperature(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestFanPower(final MeasureListener listener) {
        // Fan power is localized as POWER, like burner power.
        RepositoryProWater.getInst().getRequestServiceProWater().requestFanPower(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.POWER);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestFanSpeed(final MeasureListener listener) {
        // Fan speed keeps the block's unit and limits before SPEED localization.
        RepositoryProWater.getInst().getRequestServiceProWater().requestFanSpeed(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure speedMeasure = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    // the localized result is reported
                    speedMeasure = speedMeasure.getLocalizableObject(region, units.getUnitType(), UnitParameterType.SPEED);
                    listener.onSuccess(speedMeasure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestFirmwareVersion(final StringListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestFirmwareVersion(new StringValueListener() {
            @Override
            public void onSuccess(String url, Message message2, StringValue stringValue) {
                // Both the block and its inner value must be non-null; the version text is
                // forwarded unchanged.
                if (stringValue != null && stringValue.getValue() != null) {
                    listener.onSuccess(stringValue.getValue());
                } else {
                    listener.onError("Invalid received value");
                }

            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });

    }

    @Override
    public void requestFlueGas(final MeasureListener listener) {
        // Flue gas temperature from the dedicated request, localized as TEMPERATURE;
        // requestDataMonitoring reports the same kind of reading with fixed limits instead.
        RepositoryProWater.getInst().getRequestServiceProWater().requestTemperatureFlueGas(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestGasSetPoint(final MeasureListener listener) {
        // The desired gas flow request feeds the gas set point, localized as GAS_FLOW with the
        // block's own limits.
        RepositoryProWater.getInst().getRequestServiceProWater().requestDesiredGasFlow(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.GAS_FLOW);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestGasType(final IntListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestGasType(new StringValueListener() {
            @Override
            public void onSuccess(String url, Message message2, StringValue stringValue) {
                if (stringValue != null) {
                    GasType gasType;
                    // The constant is compared first and is null-safe, so "g20_18" maps straight
                    // to G20_18. Any other text is upper-cased and resolved by valueOf, which
                    // throws IllegalArgumentException when no constant matches.
                    if ("G20_18".equalsIgnoreCase(stringValue.getValue())) {
                        gasType = GasType.G20_18;
                    } else {
                        gasType = GasType.valueOf(stringValue.getValue().toUpperCase());
                    }
                    listener.onSuccess(gasType.getUnit());
                } else {
                    listener.onError("Invalid received value");
                }

            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestIonizationStatus(final BooleanListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestIonizationCurrent(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    // Exact comparison with 1: a reading of 1.0 gives true, while 0.0 or 0.99 give
                    // false. The listener receives this flag, not the current itself.
                    Boolean temp = floatValue.getValue() == 1;
                    listener.onSuccess(temp);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestLastBaths(final UsageListener listener) {
        // Each valid historical item becomes a Usage holding localized water and gas consumption
        // plus a duration.
        RepositoryProWater.getInst().getRequestServiceProWater().requestHistoricalData(new HistoricalDataListener() {
            @Override
            public void onSuccess(String url, Message message2, HistoricalData historicalData) {
                List<Usage> usages = new ArrayList<>();
                if (historicalData != null && historicalData.getValues() != null) {
                    // Fetched once per response and reused for every item's gas conversion through
                    // Consumption.getGasConsumption.
                    SystemInfo info = RepositoryProWater.getInst().getSystemInfo();
                    for (HistoricalDataItem item : historicalData.getValues()) {
                        // Items failing validation are skipped silently, so the listener may get
                        // fewer usages than items, or an empty list.
                        if (validateUsageValues(item)) {
                            // Water, gas and duration are truncated by intValue. For example,
                            // water 12.7 becomes 12 and then 12.0 L before WATER_VOLUME
                            // localization. Each Usage is stamped with new Date(), the time of
                            // processing, not a time taken from the item.
                            usages.add(new Usage((Consumption) new Consumption((float) item.getWaterConsumption().intValue(), "L")
                                .getLocalizableObject(region, units.getUnitType(), UnitParameterType.WATER_VOLUME), (Consumption) Consumption
                                .getGasConsumption(item.getGasConsumption().intValue(), info).getLocalizableObject(region, units.getUnitType(),
                                    UnitParameterType.GAS_CONSUMPTION), new Date(), item.getDuration().intValue()));
                        }
                    }
                    listener.onSuccess(usages);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            private boolean validateUsageValues(HistoricalDataItem item) {
                // An item is accepted only when it and all three of its fields (gas, water and
                // duration) are non-null, since each one is dereferenced when the Usage is built.
                if (item != null && item.getGasConsumption() != null && item.getWaterConsumption() != null && item.getDuration() != null) {
                    return true;
                }
                return false;
            }

            @Override
            public void onError(String url, Message error) {
                // The Message is logged under the class tag, and then only the url is forwarded,
                // as in the other error adapters.
                Log.e("IcomFacade", error.toString());
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestMaxSetPoint(final MeasureListener listener) {
        // The maximum selectable set point is reported with the block's unit and limits and
        // without localization.
        RepositoryProWater.getInst().getRequestServiceProWater().requestMaxSelectableSetPoint(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestOperationMode(final OperationModeListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestOperationMode(new StringValueListener() {
            @Override
            public void onSuccess(String url, Message message2, StringValue stringValue) {
                if (stringValue != null) {
                    // Unlike the other enum lookups in this class, the text is not upper-cased, so
                    // it must match an OperationMode constant name exactly; valueOf throws
                    // IllegalArgumentException otherwise.
                    listener.onSuccess(OperationMode.valueOf(stringValue.getValue()));
                } else {
                    listener.onError("Invalid received value");
                }

            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestRecirculationOnDemandDuration(final FloatListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestRecirculationOnDemandDuration(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    // The duration is forwarded as the raw float value, with no unit or limits
                    // attached.
                    listener.onSuccess(floatValue.getValue());
                } else {
                    listener.onError("Invalid received value");
                }

            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestRecirculationOnDemandStatus(final BooleanListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestRecirculationOnDemandStatus(new StringValueListener() {
            @Override
            public void onSuccess(String url, Message message2, StringValue stringValue) {
                if (stringValue != null && stringValue.getValue() != null) {
                    // Same "on" rule as the bathroom controller; sendRecirculationOnDemandStatus
                    // writes "on" or "off", so a written value reads back as the same Boolean.
                    Boolean temp = (stringValue.getValue().equalsIgnoreCase("on"));
                    listener.onSuccess(temp);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestSetPointTemperature(final MeasureListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestManualSetPoint(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure setpointMesure;
                    // The block's unit and limits are ignored, and a fixed range is chosen from
                    // the current unit system while the value is kept as received. For example,
                    // imperial 120 becomes Measure(120, "ºF", 100, 180) and metric 60 becomes
                    // Measure(60, "ºC", 35, 82).
                    if (units.getUnitType().equals(UnitType.IMPERIAL)) {
                        setpointMesure = new Measure(floatValue.getValue(), "\u00baF", 100, 180);
                    } else {
                        setpointMesure = new Measure(floatValue.getValue(), "\u00baC", 35, 82);
                    }
                    // The chosen unit is written into the shared units before the listener runs,
                    // so code reading units inside onSuccess already sees it.
                    units.setTemperatureUnit(setpointMesure.getUnit());
                    listener.onSuccess(setpointMesure);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestSetpointType(final IntListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestSetPointType(new StringValueListener() {
            @Override
            public void onSuccess(String url, Message message2, StringValue stringValue) {
                if (stringValue != null) {
                    // The text is upper-cased and must name a SetpointType constant; the listener
                    // receives that constant's int from getUnit.
                    SetpointType unit = SetpointType.valueOf(stringValue.getValue().toUpperCase());
                    listener.onSuccess(unit.getUnit());
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestSystemInfo(final SystemInformationListener listener) {
        RepositoryProWater.getInst().getRequestServiceProWater().requestSystemInfo(new SystemInfoListener() {
            @Override
            public void onSuccess(String url, Message message2, com.bosch.tt.icomdata.block.SystemInfo systemInfo) {
                if (systemInfo != null && systemInfo.getValues() != null) {
                    // LinkedHashMap keeps insertion order. A repeated getVer key overwrites the
                    // earlier value but keeps its first position, so items (A,1), (B,2), (A,3)
                    // give {A=3, B=2}.
                    Map<String, String> systemInformationMap = new LinkedHashMap<>();
                    for (SystemInfoItem systemInfoItem : systemInfo.getValues()) {
                        systemInformationMap.put(systemInfoItem.getVer(), systemInfoItem.getNo());
                    }
                    listener.onSuccess(systemInformationMap);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestTankNTC(final MeasureListener listener) {
        // Tank temperature keeps the block's unit and limits and is localized as TEMPERATURE.
        RepositoryProWater.getInst().getRequestServiceProWater().requestTankTemperature(new FloatValueListener() {

            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestTemperatureBox(final MeasureListener listener) {
        // Box temperature from its own request, localized as TEMPERATURE with the block's limits
        // rather than the fixed -20 to 110 range used in data monitoring.
        RepositoryProWater.getInst().getRequestServiceProWater().requestTemperatureBox(new FloatValueListener() {

            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestTemperatureIn(final MeasureListener listener) {
        // Water inlet temperature, converted the same way as the outlet reading in
        // requestTemperatureOut.
        RepositoryProWater.getInst().getRequestServiceProWater().requestTemperatureWaterInlet(new FloatValueListener() {

            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestTemperatureOut(final MeasureListener listener) {
        // Water outlet temperature keeps the block's unit and limits before TEMPERATURE
        // localization.
        RepositoryProWater.getInst().getRequestServiceProWater().requestTemperatureWaterOutlet(new FloatValueListener() {

            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.TEMPERATURE);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void requestVentilationInfo(final VentilationListener listener) {
        listener.onError("Not Implemented");
    }

    @Override
    public void requestWaterFlow(final MeasureListener listener) {
        // Water flow keeps the block's unit and limits and is localized as WATER_FLOW.
        RepositoryProWater.getInst().getRequestServiceProWater().requestWaterFlow(new FloatValueListener() {
            @Override
            public void onSuccess(String url, Message message2, FloatValue floatValue) {
                if (floatValue != null) {
                    Measure mes = new Measure(floatValue.getValue(), floatValue.getUnitOfMeasure(), floatValue.getMinValue(), floatValue
                        .getMaxValue());
                    mes = mes.getLocalizableObject(region, units.getUnitType(), UnitParameterType.WATER_FLOW);
                    listener.onSuccess(mes);
                } else {
                    listener.onError("Invalid received value");
                }
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });

    }

    @Override
    public void requestWaterValveInfo(final MeasureListener listener) {
        listener.onError("Not Implemented");
    }

    @Override
    public void sendApplianceMeasureUnit(final SetListener listener, TemperatureUnit newTemperatureUnit) {
        listener.onError("Not Implemented");
    }

    @Override
    public void sendBackLightAlwaysOn(final SetListener listener, boolean backLight) {
        listener.onError("Not Implemented");
    }

    @Override
    public void sendBackupConfiguration(final SetListener listener, BackupInfo backupInfo) {
        listener.onError("Not Implemented");
    }

    @Override
    public void sendBroadcastFrequency(SetListener listener, int broadcastFrequency) {
        listener.onError("Not Implemented");
    }

    @Override
    public void sendEnableIgnition(final SetListener listener, boolean oneTouch) {
        listener.onError("Not Implemented");
    }

    @Override
    public void sendLoginMac(LoginListener listener, String mac) {
        listener.onError("Not Supported");
    }

    @Override
    public void sendLoginPass(SetListener listener, char[] hashPass) {
        listener.onError("Not Supported");
    }

    @Override
    public void sendOperationMode(final SetListener listener, OperationMode operationMode) {
        listener.onError("Not Implemented");
    }

    @Override
    public void sendRecirculationOnDemandDuration(final SetListener listener, int recirculationDuration) {
        // The duration is sent as given, with no range check here. Success carries no payload, so
        // the listener only learns that the write was accepted.
        RepositoryProWater.getInst().getRequestServiceProWater().requestSetRecirculationOnDemandDuration(recirculationDuration, new com
            .bosch.tt.icomdata.block.listeners.SetListener() {
            @Override
            public void onSuccess(String url, Message message2) {
                listener.onSuccess();
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void sendRecirculationOnDemandStatus(final SetListener listener, boolean recirculationStatus) {
        // Maps the flag to the same lowercase words that the read side tests for, so true is
        // written as "on" and false as "off".
        String val = (recirculationStatus) ? "on" : "off";
        RepositoryProWater.getInst().getRequestServiceProWater().requestSetRecirculationOnDemandStatus(val, new com.bosch.tt.icomdata
            .block.listeners.SetListener() {
            @Override
            public void onSuccess(String url, Message message2) {
                listener.onSuccess();
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void sendSetPointTemperature(final SetListener listener, float newSetPointTemperature) {
        // The float is sent unchanged, with no unit conversion here, so the caller must supply it
        // in the unit the appliance expects.
        RepositoryProWater.getInst().getRequestServiceProWater().requestSetManualSetPoint(newSetPointTemperature, new com.bosch.tt
            .icomdata.block.listeners.SetListener() {
            @Override
            public void onSuccess(String url, Message message2) {
                listener.onSuccess();
            }

            @Override
            public void onError(String url, Message error) {
                listener.onError(url);
            }
        });
    }

    @Override
    public void sendSetTestMode(final SetListener listener, boolean testMode) {
        listener.onError("Not Implemented");
    }

    @Override
    public void sendVentilationSpeed(final SetListener listener, float newVentilationSpeed) {
        listener.onError("Not Implemented");

    }

    @Override
    public void sendWaterValveFlow(final SetListener listener, float newWaterValveFlow) {
        listener.onError("Not Implemented");
    }

    @Override
    public void setRegion(CountrySymbol region) {
        // Only the region changes; units is untouched. Every callback that localizes after this
        // point, including those of requests already in flight, uses the new region.
        this.region = region;
    }
}
