/*
 * Exposes typed read and write requests for the appliance on top of PowerBusApi. Each request
 * hands the api a BleMessageListener, either a small decoder class or an inline one, which pulls
 * values from fixed byte offsets in the reply and calls the caller's typed listener; a
 * NotConnectedException from the api becomes "Not connected to the device". Writes share
 * notifyResult, which reads a status byte from the reply. Backup read and backup write are
 * three-step chains of inner listeners: each step starts the next request on success, and all
 * steps share one BackupInfo. The set-point write with confirmation combines a Timer with a
 * broadcast observer.
 */
package com.bosch.powerbus.api;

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
import com.bosch.common.log.Log;
import com.bosch.common.models.AltitudeConfiguration;
import com.bosch.common.models.ApplianceConfigSettings;
import com.bosch.common.models.ApplianceConfigType;
import com.bosch.common.models.ApplianceModel;
import com.bosch.common.models.AppliancePower;
import com.bosch.common.models.ApplianceTuning;
import com.bosch.common.models.ApplianceType;
import com.bosch.common.models.BacklightMode;
import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.BathroomControllerState;
import com.bosch.common.models.BypassFunction;
import com.bosch.common.models.CountryVariant;
import com.bosch.common.models.GasType;
import com.bosch.common.models.InstallationSettings;
import com.bosch.common.models.Message;
import com.bosch.common.models.PurgeType;
import com.bosch.common.models.SetpointType;
import com.bosch.common.models.StartupDelay;
import com.bosch.common.models.StartupType;
import com.bosch.common.models.TemperatureUnit;
import com.bosch.common.models.UnitType;
import com.bosch.common.utils.StringUtils;
import com.bosch.powerbus.api.interfaces.BleMessageListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

public class PowerBusManager {

	private static final int HISTORICAL_DATA_HOURS_START = 6;
	private static final int HISTORICAL_DATA_CYCLES_LENGTH = 4;

	/**
	 * Both login methods sleep this many milliseconds on the calling thread before sending; an
	 * interrupt is only printed, and the login goes ahead.
	 */
	private static final int LOGIN_DELAY = 1000;

	/**
	 * Package-visible so that ApplianceHoursListener can turn minutes into hours.
	 */
	static final Integer MINUTES_OF_AN_HOUR = 60;

	private Log log;

	/**
	 * Package-visible api handle, used by every request and by the inner listener classes, which
	 * start follow-up requests through it.
	 */
	PowerBusApi api;

    /**
     * Holds the last decoded states, written from reply callbacks. Each request sets its field to
     * false before decoding, so a failure or a cleared bit leaves it false.
     */
    private Boolean bathroomControllerStatus = false;
    private Boolean ionizationStatus = false;

    public PowerBusManager(PowerBusApi api, Log log) {
		this.log = log;
		this.api = api;
	}

	/**
	 * ActiveFailureListener decodes the reply from byte 11.
	 */
	public void requestActiveFailure(final StringListener listener_) {
		try {
			api.getPeriphData(new ActiveFailureListener(listener_));
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Combines an unsigned whole-part byte with an unsigned hundredths byte: with result[bigBlock]
	 * = 20 and result[smallBlock] = 35, the listener gets 20.35. Callers pass the two offsets in
	 * either order, depending on the layout of the source.
	 */
	private void parseDataAndNotify(int bigBlock, int smallBlock, byte[] result, FloatListener listener) {
		float big = (float) (result[bigBlock] & 0xff);
		float small = (float) (result[smallBlock] & 0xff) / 100;
		listener.onSuccess(big + small);
	}

	/**
	 * Uses the type 1 broadcast that getPeriphData returns directly when it is not null, with the
	 * whole part at byte 17 and the hundredths at byte 16. Otherwise it reads parameter 0x27 of
	 * group 2, whose reply has the whole part at byte 1 and the hundredths at byte 2.
	 */
	public void requestAirFlow(final FloatListener listener_) {
		try {
			Message device =  api.getPeriphData(PowerBusApi.BroadcastType.TYPE_1);
			if (device != null) {
				byte[] result = device.getData();
				parseDataAndNotify(17, 16, result, listener_);
			} else {
				api.getParam(new BleMessageListener() {
					@Override
					public void onSuccess(Message returnValue) {
						byte[] result = returnValue.getData();
						parseDataAndNotify(1, 2, result, listener_);
					}

					@Override
					public void onFailure(Message errorValue, ERROR_CODE errorCode) {
						listener_.onError(errorCode.name());
					}
				}, (byte) 2, (byte) 0x27);
			}
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Follows the same broadcast-first scheme with bytes 19 and 18. The fallback reads parameter
	 * 0x28 and takes hundredths from byte 1 and the whole part from byte 2, the reverse of the
	 * requestAirFlow fallback.
	 */
	public void requestAirSetPoint(final FloatListener listener_) {
		try {
			Message device =  api.getPeriphData(PowerBusApi.BroadcastType.TYPE_1);
			if (device != null) {
				byte[] result = device.getData();
				parseDataAndNotify(19, 18, result, listener_);
			} else {
				api.getParam(new BleMessageListener() {
					@Override
					public void onSuccess(Message returnValue) {
						byte[] result = returnValue.getData();
						parseDataAndNotify(2, 1, result, listener_);
					}

					@Override
					public void onFailure(Message errorValue, ERROR_CODE errorCode) {
						listener_.onError(errorCode.name());
					}
				}, (byte) 2, (byte) 0x28);
			}
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Both counters come from historical block 2: ApplianceCyclesListener reads bytes 1 to 4, and
	 * ApplianceHoursListener reads bytes 6 to the end of the same kind of reply.
	 */
	public void requestApplianceCycles(final FloatListener listener_) {
		try {
			api.getHistoricalData(new ApplianceCyclesListener(listener_), new byte[] {2});
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Requests the same block as requestApplianceCycles; only the decoder differs.
	 */
	public void requestApplianceHours(final FloatListener listener_) {
		try {

			api.getHistoricalData(new ApplianceHoursListener(listener_), new byte[] {2});
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Reads parameter 0x15 of group 6; the type code is at byte 2 of the reply.
	 */
	public void requestApplianceType(final StringListener listener_) {
		try {
			api.getParam(new ApplianceTypeListener(listener_), (byte) 6, (byte) 0x15);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Reads parameter 0x04 of group 6, the same address that sendApplianceMeasureUnit writes.
	 */
	public void requestApplianceUnitType(final IntListener listener_) {
		try {
			api.getParam(new ApplianceUnitTypeListener(listener_), (byte) 6, (byte) 0x04);
		} catch (NotConnectedException e) {
            log.p(e.getMessage());
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Starts the three-step backup read: ConfigTypeReadListener handles parameters 0 to 5,
	 * SettingsReadListener 0x06 to 0x0c, and InstallationReadListener 0x10 to 0x17. Each step
	 * fills the shared BackupInfo; listener_ gets onSuccess only after the third step, and the
	 * first error ends the chain.
	 */
	public void requestBackupConfiguration(final BackupListener listener_) {
		try {
			BackupInfo backup = new BackupInfo();
			log.p("Getting ApplianceConfigType (1/3)...");
			ConfigTypeReadListener listener = new ConfigTypeReadListener(
					backup, listener_);
			api.getParam(listener, (byte) 6, new byte[] {0, 1, 2, 3, 4, 5});
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Only a type 1 broadcast carries the pressure: byte 27 is scaled by 10, so 101 becomes 1010.
	 * Any other broadcast type is reported as an error.
	 */
	public void requestBarometricPressure(final FloatListener listener_) {
        log.p("REQUEST_BAROMETRIC_PRESSURE");
		try {
			api.getPeriphData(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {
					byte[] result = returnValue.getData();

                    byte broadcastType = result[0];
                    log.p("REQUEST_BAROMETRIC_PRESSURE broadcast:" + broadcastType);

					if (broadcastType == PowerBusApi.BroadcastType.TYPE_1.getValue()) {
						float pressure = (result[27] & 0xff)*10f;
						listener_.onSuccess(pressure);
					} else {
                        log.p("REQUEST_BAROMETRIC_PRESSURE pressure:"+0.0f);
						listener_.onError("Invalid broadcast Type");
					}
				}

				@Override
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
                    log.p("REQUEST_BAROMETRIC_PRESSURE ONFAILURE:" + (errorValue != null ? errorValue.toString() : "") + "-" + errorCode);
				}
			});
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");

            log.p("REQUEST_BAROMETRIC_PRESSURE NOT CONNECTED:" + e.toString());
		}
	}

    /**
     * Reports the top bit of the room-failure byte, which is byte 17 for broadcast type 0 and byte
     * 33 for type 1. Other types leave the status false but still report success.
     */
    public void requestBathroomControllerState(final BooleanListener listener_) {
        log.p("REQUESTBATHROOMCONTROLLER");
        try {
            api.getPeriphData(new BleMessageListener() {
                @Override
                public void onSuccess(Message returnValue) {
                    log.p("REQUESTBATHROOMCONTROLLER onsuccess");
                    // Only a non-null message with a non-empty payload reaches the listener from
                    // this branch.
                    if (returnValue != null && returnValue.getData().length > 0) {
                        bathroomControllerStatus = false;

                        byte[] result = returnValue.getData();

                        byte broadcastType = result[0];

                        if(broadcastType == 0) {
                            // The masked value is either 0 or 0x80, so the float comparison below
                            // is exact.
                            float roomFailureStatus = (result[17] & 0x80);

                            if(roomFailureStatus == 0x80) {
                                bathroomControllerStatus = true;
                            }
                        } else if(broadcastType == 1){
                            float roomFailureStatus = (result[33] & 0x80);

                            if(roomFailureStatus == 0x80) {
                                bathroomControllerStatus = true;
                            }
                        }

                        listener_.onSuccess(bathroomControllerStatus);
                    }
                }

                @Override
                public void onFailure(Message errorValue, ERROR_CODE errorCode) {
                    bathroomControllerStatus = false;
                    listener_.onError(errorCode.name());
                    log.p("REQUESTBATHROOMCONTROLLER onFailure:" + errorValue + "-" + errorCode);
                }

            });
        } catch (NotConnectedException e) {
            bathroomControllerStatus = false;
            listener_.onError(e.getMessage());
            log.p("REQUESTBATHROOMCONTROLLER error");
        }
    }

	public void requestBurnerPower(final FloatListener listener_) {
		try {
			api.getPeriphData(new BurnerPowerListener(listener_));
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	public void requestBypassWaterValveInfo(final FloatListener listener_) {
		try {
			api.getParam(new BypassWaterValveInfoListener(listener_), (byte) 2,
					(byte) 0x61);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Reads the chamber NTC from bytes 3 (whole part) and 4 (hundredths) of any broadcast type, in
	 * the same way as parseDataAndNotify: 40 and 25 give 40.25.
	 */
	public void requestChamberNTC(final FloatListener listener_) {
		try {
			api.getPeriphData(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {
					byte[] result = returnValue.getData();
					float big = (float) (result[3] & 0xff);
					float small = (float) (result[4] & 0xff) / 100;
                    log.p("REQUEST_CHAMBER_NTC SUCCESS: data[3]: "+result[3]+" data[4]: "+ result[4]+" value:"+(big + small));
                    listener_.onSuccess(big + small);
				}
				@Override
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
				}						
			});
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}		
	}
	
	/**
	 * Reads parameter 0x02 of group 6; byte 2 of the reply goes to the listener sign-extended to
	 * int.
	 */
	public void requestCountryVariant(final IntListener listener_) {
		// Read COUNTRYVARIANT
        try {
			api.getParam(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {

                    log.p("REQ_CountryVariant_Succ:" + returnValue.getData()[2]);
                    log.p("REQ_CountryVariant_Listener:"+listener_);
                    byte countryVariant = returnValue.getData()[2];

					listener_.onSuccess(countryVariant);
				} 
				@Override
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
                    log.p("REQ_CountryVariant onFailure:"+errorValue.toString()+"-"+errorCode);
				}
        	
            }, (byte) 6, (byte) 0x02);
        } catch (NotConnectedException e) {
            listener_.onError("Not connected to the device");
            log.p("REQ_CountryVariant onError:" + e);
        }
	}
	
	/**
	 * Asks for errors with argument 0x0A; ErrorListListener turns every byte of the reply into one
	 * error entry.
	 */
	public void requestErrorList(final ErrorListener listener_) {
		try {
			api.readError(new ErrorListListener(listener_), (byte) 0x0A);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}		
	}
	
	/**
	 * Reads parameter 0x6D of group 6, which ExhaustGasListener decodes as a whole part plus
	 * hundredths.
	 */
	public void requestExhaustGas(final FloatListener listener_) {
		try {
			api.getParam(new ExhaustGasListener(listener_), (byte) 6, (byte) 0x6D);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}				
	}
	
	public void requestFanPower(final FloatListener listener_) {
		try {
			api.getPeriphData(new FanPowerListener(listener_));
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}			
	}
	
	public void requestFanSpeed(final FloatListener listener_) {
		try {
			api.getPeriphData(new FanSpeedListener(listener_));
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}			
	}
	
	/**
	 * The flue gas byte at offset 25 exists only in broadcast types 1 and 3; any other type
	 * reports that the sensor is not available.
	 */
	public void requestFlueGas(final FloatListener listener_) {
		try {
			api.getPeriphData(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {
					byte[] result = returnValue.getData();
                    byte broadcastType = result[0];
                    log.p("REQUEST_FLUE_GAS SUCCESS: broadcastType: "+result[0]);
                    if( (broadcastType == PowerBusApi.BroadcastType.TYPE_1.getValue()) || (broadcastType == PowerBusApi.BroadcastType.TYPE_3.getValue()))
                    {
                        float value = (result[25] & 0xff);
                        listener_.onSuccess(value);
                    }else{
                        listener_.onError("Flue Gas sensor not available");
                    }

				}
				@Override
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
				}
			});
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}
	
	/**
	 * Works broadcast-first like requestAirSetPoint, using bytes 23 and 22. The fallback reads
	 * parameter 0x2B, with the whole part at byte 2 and the hundredths at byte 1.
	 */
	public void requestGasSetPoint(final FloatListener listener_) {
		try {
			Message device =  api.getPeriphData(PowerBusApi.BroadcastType.TYPE_1);
			if (device != null) {
				byte[] result = device.getData();
				parseDataAndNotify(23, 22, result, listener_);				
			} else {
				api.getParam(new BleMessageListener() {
					@Override
					public void onSuccess(Message returnValue) {
						byte[] result = returnValue.getData();
						parseDataAndNotify(2, 1, result, listener_);
					}
	
					@Override
					public void onFailure(Message errorValue, ERROR_CODE errorCode) {
						listener_.onError(errorCode.name());
					}
				}, (byte) 2, (byte) 0x2B);
			}
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}
	
	/**
	 * Reads parameter 0x05 of group 6 and returns byte 2 of the reply; a null message or empty
	 * payload is an unknown answer.
	 */
	public void requestGasType(final IntListener listener_) {
		try {

			api.getParam(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {
					if (returnValue != null && returnValue.getData().length > 0) {

						byte result = returnValue.getData()[2];

						listener_.onSuccess(result);
					} else
						listener_.onError("Unknown answer");
				} 
				@Override
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
                    log.p("REQ_CountryVariant onFailure:"+errorValue.toString()+"-"+errorCode);
				}
        	
            }, (byte) 6, (byte) 0x05);

        } catch (NotConnectedException e) {
            listener_.onError("Not connected to the device");
            log.p("REQ_CountryVariant onError:" + e);
        }
	}

    /**
     * Ionization is bit 0x10 of byte 10, read in the same way for every broadcast type.
     */
    public void requestIonizationStatus(final BooleanListener listener_) {
        log.p("REQUESTIONIZATIONSTATUS");
        try {
            api.getPeriphData(new BleMessageListener() {
                @Override
                public void onSuccess(Message returnValue) {
                    log.p("REQUESTIONIZATIONSTATUS ON SUCCESS");
                    ionizationStatus = false;
                    if (returnValue != null && returnValue.getData() != null) {

                        byte[] result = returnValue.getData();

                        float ionizationStatus_value = (result[10] & 0x10);

                        if(ionizationStatus_value == 0x10) {
                            ionizationStatus = true;
                        }

                        listener_.onSuccess(ionizationStatus);
                    } else
                        listener_.onError("Unknown answer");
                }
                @Override
                public void onFailure(Message errorValue, ERROR_CODE errorCode) {
                    ionizationStatus = false;
                    log.p("REQUESTIONIZATIONSTATUS onFailure:" + errorValue + "-" + errorCode);
                    listener_.onError(errorCode.name());
                }
            });
        } catch (NotConnectedException e) {
            ionizationStatus = false;
            listener_.onError("Not connected to the device");
            log.p("REQUESTIONIZATIONSTATUS ERROR");
        }
    }

	/**
	 * Historical block 3 holds the bath records; LastBathsListener checks that byte 0 of the reply
	 * echoes the 3.
	 */
	public void requestLastBaths(final MapListener listener_) {
		try {
			api.getHistoricalData(new LastBathsListener(listener_), (byte) 3);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Derives the maximum allowed set point from a broadcast, using a limit code and the unit
	 * implied by the current set point.
	 */
	public void requestMaxSetPoint(final IntListener listener_) {

        log.p("REQUESTMAXSETPOINT");

		try {
			api.getPeriphData(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {
					if (returnValue != null && returnValue.getData() != null) {
						byte[] result = returnValue.getData();
						byte broadcastId = result[0];
                        // Type 0 keeps the limit code at byte 17; every other type is read at byte
                        // 33.
                        byte maxSetPointLimits = (broadcastId == 0) ? result[17] : result[33];
						float setpoint = result[5] & 0xff;
                        // The low seven bits hold the limit code, from 0 to 127.
                        int maxSetPointBytes = (byte) (maxSetPointLimits & 0x7f);
                        log.p("REQUESTMAXSETPOINT broadcast:" + broadcastId);
                        log.p("REQUESTMAXSETPOINT setpoint:"+maxSetPointBytes);
                        // A current set point of 100 or more in byte 5 is taken as imperial, which
                        // selects the larger value in each case below.
                        boolean isImperial = setpoint >= 100;
                        int maximumSetpoint;
                        // Codes 0, 1 and 2 map to 55/130, 60/140 and 70/160, depending on the
                        // unit. For example, a set point of 120 with code 1 gives 140, and a set
                        // point of 45 with code 1 gives 60. Any other code is returned as the
                        // limit itself.
                        switch(maxSetPointBytes) {
                            case 0:
                                maximumSetpoint = isImperial ? 130 : 55;
                                break;
                            case 1:
                                maximumSetpoint = isImperial ? 140 : 60;
                                break;
                            case 2:
                                maximumSetpoint = isImperial ? 160 : 70;
                                break;
                            default:
                                maximumSetpoint = maxSetPointBytes;
                                break;
                        }
                        log.p("REQUESTMAXSETPOINT maximumSetpoint:"+maximumSetpoint);
                        listener_.onSuccess(maximumSetpoint);

					} else
						listener_.onError("Unknown answer");
				}
				@Override
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
                    log.p("REQUESTMAXSETPOINT ONFAILURE:" + errorValue + "-" + errorCode);
				}
			});
    	} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
            log.p("REQUESTMAXSETPOINT NOT CONNECTED:"+e.toString());
		}
	}

	public void requestOperationMode(final IntListener listener_) {
		try {			
			api.getPeriphData(new OperationModeListener(listener_));
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * SetPointTemperatureListener reads byte 5, the same byte that the confirmation observer
	 * compares.
	 */
	public void requestSetPointTemperature(final FloatListener listener_) {
		try {
			api.getPeriphData(new SetPointTemperatureListener(listener_));
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

    /**
     * Reads parameter 0x01 of group 6 and reports byte 2; a null or empty reply produces no
     * callback.
     */
    public void requestSetPointType(final IntListener listener_) {

        log.p("REQ_SET_Type");

        // Read SET_POINT TYPE
        try {
            api.getParam(new BleMessageListener() {
                @Override
                public void onSuccess(Message returnValue) {

                    if (returnValue != null && returnValue.getData().length > 0) {
                        log.p("REQ_SET_Type_Succ:" + returnValue.getData()[2]);
                        log.p("REQ_SET_Type_Listener:"+listener_);

                        byte setPointStatus = returnValue.getData()[2];

                        listener_.onSuccess(setPointStatus);
                    }
                }

                @Override
                public void onFailure(Message errorValue, ERROR_CODE errorCode) {
                    listener_.onError(errorCode.name());
                    log.p("REQ_SET_Type onFailure:" + errorValue.toString() + "-" + errorCode);
                }

            }, (byte) 6, (byte) 0x01);
        } catch (NotConnectedException e) {
            listener_.onError("Not connected to the device");
            log.p("REQ_SET_Type ERROR");
        }
    }

	/**
	 * The one-element map array is shared with SystemInfoListener and, through it, with
	 * SystemVersionListener, which replaces slot 0 with the result of parseSystemInformation.
	 * LinkedHashMap keeps the entries in insertion order.
	 */
	public void requestSystemInfo(final SystemInformationListener listener_) {
		try {
			final Map[] result = new Map[] {new LinkedHashMap<String, String>()};
			log.p("READ_VERSION");
			api.readVersion(new SystemInfoListener(this, result, listener_), new byte[] {0x01});
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Adds one firmware entry to result and returns the same map. Byte 0 equal to 1 selects the
	 * key "SW-M" and the prefix "FPA", and any other value selects "SW-S" and "FPB"; byte 1 equal
	 * to 0 adds "L", and any other value adds "F". Bytes 2 and 3 are then appended through
	 * StringUtils.byteToHex. For data starting 2, 1, the key is "SW-S" and the value starts with
	 * "FPBF". A second call with the same key overwrites the earlier entry.
	 */
	final Map parseSystemInformation(Map result, byte[] data) {
		String type = "FPA";
		String model = data[1] == 0 ? "L" : "F";
		String typeKey = "SW-M";

		if (data[0] != 1) {
			type = "FPB";
			typeKey = "SW-S";
		}

		String hex1 = StringUtils.byteToHex(data[2]);
		String hex2 = StringUtils.byteToHex(data[3]);
		String value = type + model + hex1 + hex2;

		result.put(typeKey, value);

		return result;
	}

	/**
	 * Reads parameter 0x6B of group 6; TankNtcListener decodes bytes 1 and 2 of the reply.
	 */
	public void requestTankNTC(final FloatListener listener_) {
		// Read TankNTC
		try {
			api.getParam(new TankNtcListener(listener_), (byte) 6, (byte) 0x6B);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * TemperatureBoxListener takes bytes 6 and 7 of any broadcast type.
	 */
	public void requestTemperatureBox(final FloatListener listener_) {
		try {
			api.getPeriphData(new TemperatureBoxListener(listener_));
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	public void requestTemperatureIn(final FloatListener listener_) {
		try {
			api.getPeriphData(new TemperatureInListener(listener_));
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * TemperatureOutListener chooses its bytes by broadcast type.
	 */
	public void requestTemperatureOut(final FloatListener listener_) {
		try {
			api.getPeriphData(new TemperatureOutListener(listener_));
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}
	
	/**
	 * Reads three parameters of group 2 in one request; VentilationInfoListener expects them back
	 * in this order as voltage, power and speed.
	 */
	public void requestVentilationInfo(final MapListener listener_) {
		try {
			api.getParam(new VentilationInfoListener(listener_), (byte) 2,
					new byte[] {0x1B, 0x1D, 0x1E});
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}			
	}
	
	/**
	 * WaterFlowListener reads byte 8 of the broadcast in tenths.
	 */
	public void requestWaterFlow(final FloatListener listener_) {
		try {
			api.getPeriphData(new WaterFlowListener(listener_));
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}
	
	/**
	 * Reads parameter 0x02 of group 2, the address that sendWaterValveFlow writes.
	 */
	public void requestWaterValveInfo(final FloatListener listener_) {
		try {
			api.getParam(new WaterValveInfoListener(listener_), (byte) 2,
					(byte) 0x02);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");			
		}		
	}

	/**
	 * Writes unit to parameter 0x04 of group 6. On any reply, the api is first told the new
	 * TemperatureUnit, and only then is the status in byte 1 checked.
	 */
	public void sendApplianceMeasureUnit(final SetListener listener_,
			final int unit) {
		try {
			api.setParam(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {
					api.setUnit(TemperatureUnit.valueOfInt(unit));
					notifyResult(returnValue, 1, listener_);
				}

				@Override
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
				}
			}, (byte) 6, (byte) 0x04, (byte) unit);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}
	
    /**
     * Writes 1 or 0 to parameter 0x11 of group 6, the backlight address that InstallationWriter
     * also writes.
     */
    public void sendBackLightAlwaysOn(final SetListener listener_,
            final boolean state) {
        // ApplianceBacklightAlwaysOn
        try {
            api.setParam(new BleMessageListener() {
                @Override
                public void onSuccess(Message returnValue) {
                    notifyResult(returnValue, 1, listener_);
                }

                @Override
                public void onFailure(Message errorValue, ERROR_CODE errorCode) {
                    listener_.onError(errorCode.name());
                }
            }, (byte) 6, (byte) 0x11, state ? (byte) 1 : 0);
        } catch (NotConnectedException e) {            
        	listener_.onError("Not connected to the device");
        }    	
    }

	/**
	 * Starts the three-step backup write. params begins with group 6, followed by address, 0x00,
	 * value triples for addresses 0x03 (power), 0x04 (unit type) and 0x05 (gas type).
	 * ConfigSettingsWriter, InstallationWriter and FinalWriteListener follow, each started from
	 * the previous step's onSuccess.
	 */
	public void sendBackupConfiguration(final SetListener listener_,
			BackupInfo backup) {
		// A null backup or a null config type is rejected before anything is sent.
		if (backup == null) {
			listener_.onError("Out of range parameters");
			return;
		}

		ApplianceConfigType config = backup.getType();
		if (config == null) {
			listener_.onError("Out of range parameters");
			return;
		}

		byte[] params = new byte[] { (byte) 6, (byte) 0x03, (byte) 0x00,
				(byte) config.getAppliancePower().getUnit(), (byte) 0x04,
				(byte) 0x00, (byte) config.getUnitType().getUnit(),
				(byte) 0x05, (byte) 0x00, (byte) config.getGasType().getUnit() };
		try {
			log.p("Sending ApplianceConfigType (1/3)...");
			ConfigSettingsWriter listener = new ConfigSettingsWriter(backup,
					listener_);
			api.setParam(listener, params);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * time must lie between 0 and 60 inclusive; 61 or -1 is rejected without contacting the
	 * device. The reply status is at byte 0, unlike parameter writes, which use byte 1.
	 */
	public void sendBroadcastFrequency(final SetListener listener_, int time) {
		try {
			if (time < 0 || time > 60) {
				listener_.onError("Out of range parameters");
				return;
			}

			api.configBroadcast(new BleMessageListener() {
				@Override
				public void onSuccess(Message result) {
					notifyResult(result, 0, listener_);
				}

				@Override
				public void onFailure(Message errorResult, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
				}
			}, (byte) 0, (byte) time);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Writes 1 or 0 to parameter 0x62 of group 2.
	 */
	public void sendEnableIgnition(final SetListener listener_,
			final boolean state) {
		try {
			api.setParam(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {
					notifyResult(returnValue, 1, listener_);
				}

				@Override
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
				}
			}, (byte) 2, (byte) 0x62, state ? (byte) 1 : 0);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}
	
	/**
	 * Logs in with a colon-separated identifier after sleeping LOGIN_DELAY on the calling thread.
	 */
	public void sendLoginMac(final LoginListener listener_, String passw) {
		try {
            Thread.sleep(LOGIN_DELAY);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
		try {
			// Exactly six parts are required; five or seven parts give "Out of range parameters".
			// The parts are sent as strings with command 0x07, and LoginResponseListener decodes
			// the reply.
			String[] macUser = passw.split(":");
			
			if (macUser.length != 6) {
				listener_.onError("Out of range parameters");
				return;
			}			

			api.accessoryHandler(new LoginResponseListener(listener_),
					true, (byte) 0x07, macUser);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

    /**
     * Converts the string to a char array; null becomes an empty array, which the length check
     * then rejects.
     */
    @Deprecated
 	public void sendLoginPass(final SetListener listener_, String passw) {
       char[] pass =  (passw == null) ? new char[]{}: passw.toCharArray();
       sendLoginPass(listener_,pass);
	}    	

    /**
     * passw must hold exactly six characters. They are converted by
     * StringUtils.convertCharsToHexBytes and sent with command 0x08, and byte 1 of the reply
     * carries the status.
     */
    public void sendLoginPass(final SetListener listener_, char[] passw) {
		try {
            Thread.sleep(LOGIN_DELAY);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
		try {
			if (passw.length != 6) {
				listener_.onError("Out of range parameters");
				return;
			}

			api.accessoryHandler(new BleMessageListener() {

                @Override
                public void onSuccess(Message result) {
                    notifyResult(result, 1, listener_);
                }

                @Override
                public void onFailure(Message errorResult, ERROR_CODE errorCode) {
                    listener_.onError(errorCode.name());
                }


            }, true,
					(byte) 0x08, StringUtils.convertCharsToHexBytes(passw));

		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

    /**
     * Writes mode to parameter 0x06 of group 2.
     */
    public void sendOperationMode(final SetListener listener_, int mode) {
    	try {
			api.setParam(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {					
					notifyResult(returnValue, 1, listener_);					
				}

				@Override
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
				}
			}, (byte) 2, (byte) 0x06, mode);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}    	
    }

    /**
     * Writes 0 followed by the temperature to parameter 0x55 of group 2.
     */
    public void sendSetPointTemperature(final SetListener listener_,
            final float temperature) {
        try {
            api.setParam(new BleMessageListener() {
                @Override
                public void onSuccess(Message returnValue) {
                    notifyResult(returnValue, 1, listener_);
                }

                @Override
                public void onFailure(Message errorValue, ERROR_CODE errorCode) {
                    listener_.onError(errorCode.name());
                }
            }, (byte) 2, (byte) 0x55, (byte) 0, (byte) temperature);
        } catch (NotConnectedException e) {
            listener_.onError("Not connected to the device");
        }
    }

    /**
     * Reports success only after a broadcast shows the new set point, and fails after 3 seconds
     * otherwise.
     */
    public void sendSetPointTemperatureWithBroadcastConfirmation(final SetListener listener_, final float temperature){
    	final Timer timer = new Timer();
        // Whichever of the timeout, a write error or the matching broadcast comes first is
        // delivered; done and the synchronized methods drop every later call.
        final SetListener confirmListener = new SetListener() {
            private boolean done = false;

            @Override
            public synchronized void onSuccess() {
                if (!done) {
                    done = true;
                    listener_.onSuccess();
                }
            }

            @Override
            public synchronized void onError(String message) {
                if (!done) {
                    done = true;
                    listener_.onError(message);
                }
            }
        };
        // The timer starts before the write, so the 3000 ms also cover the write round trip.
        timer.schedule(new SetpointTimeoutTask(timer, confirmListener), 3000L);
        sendSetPointTemperature(new SetListener() {
                      @Override
                      public void onSuccess() {
                    	  // Broadcast watching starts only after the device has accepted the
                    	  // write.
                    	  addSetpointBroadCastConfirmationObserver(temperature, timer, confirmListener);
                          log.p("execute timer");
                      }

                      @Override
                      public void onError(String message) {
                          // Cancelling drops the pending timeout task, although the once-only
                          // guard would ignore it anyway.
                          timer.cancel();
                          confirmListener.onError(message);
                      }
            }, temperature);
    }

    /**
     * Installs a broadcast observer through setBroadcastObserver, replacing whatever observer the
     * api held before.
     */
    private void addSetpointBroadCastConfirmationObserver(final float temperature, final Timer timer, final SetListener listener_){
    	PowerBusApi.BroadcastObserver broadcastObserver = new PowerBusApi.BroadcastObserver() {
        @Override
        public void broadcastUpdate(Message broadCast) {
            byte[] reply = broadCast.getData();
            // Byte 5 is the set point as an unsigned whole number, and a broadcast that differs
            // leaves the observer waiting. Because the byte is whole, a fractional temperature
            // such as 42.5 never matches, and only the timeout can end that request.
            float actualSetpoint = (reply[5] & 0xff);

            log.p(" temperature:" + temperature + " actualSetpoint: " + actualSetpoint);

            if(actualSetpoint == temperature) {
                timer.cancel();
                listener_.onSuccess();
                // Clearing the observer stops later broadcasts from calling onSuccess again.
                api.setBroadcastObserver(null);
            }
        }
    };
        api.setBroadcastObserver(broadcastObserver);
    }
    
	/**
	 * Switches test mode with 1 or 0; the status is at byte 0 of the reply.
	 */
	public void sendSetTestMode(final SetListener listener_,
			final boolean state) {
		try {
			api.setTestMode(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {
					notifyResult(returnValue, 0, listener_);	
				}
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
				}
			}, state?(byte)1:(byte)0);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}			
	}

	/**
	 * Writes the speed, truncated to a byte, to parameter 0x1E of group 2, the address that
	 * requestVentilationInfo reads as speed.
	 */
	public void sendVentilationSpeed(final SetListener listener_,
			final float speed) {
		try {
			api.setParam(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {
					notifyResult(returnValue, 1, listener_);
				}

				@Override
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
				}
			}, (byte) 2, (byte) 0x1e, (byte) speed);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}

	/**
	 * Writes the flow, truncated to a byte, to parameter 0x02 of group 2.
	 */
	public void sendWaterValveFlow(final SetListener listener_, float flow) {
		try {
			api.setParam(new BleMessageListener() {
				@Override
				public void onSuccess(Message returnValue) {
					notifyResult(returnValue, 1, listener_);
				}

				@Override
				public void onFailure(Message errorValue, ERROR_CODE errorCode) {
					listener_.onError(errorCode.name());
				}
			}, (byte) 2, (byte) 0x02, (byte) flow);
		} catch (NotConnectedException e) {
			listener_.onError("Not connected to the device");
		}
	}
	
	/**
	 * Reads the status byte at pos: 0x01 calls onSuccess, 0x00 gives "NOK", and any other value
	 * gives "Unknown answer". Parameter and login replies keep the status at byte 1; broadcast
	 * configuration and test mode keep it at byte 0.
	 */
	private void notifyResult(Message message, int pos, SetListener listener) {
	    byte[] result = message.getData();
		if (result[pos] == 0x01) {
			listener.onSuccess();						
		} else if (result[pos] == 0x00) {
			listener.onError("NOK");
		} else
			listener.onError("Unknown answer");		
	}

    /**
     * First step of the backup read. It decodes model, set-point lock, country variant, power,
     * unit type and gas type from every third byte starting at 2, one per requested address 0 to
     * 5. It then stores them as the ApplianceConfigType of info and requests parameters 0x06 to
     * 0x0c with a SettingsReadListener. Any unknown code reports "Unknown answer" and ends the
     * chain before info is changed.
     */
    public final class ConfigTypeReadListener implements BleMessageListener {

        public BackupInfo info;
        public BackupListener listener;

        public ConfigTypeReadListener(BackupInfo info, BackupListener listener_) {
            this.info = info;
            this.listener = listener_;
        }

        @Override
        public void onSuccess(Message returnValue) {
            byte[] result = returnValue.getData();

            ApplianceModel model;
            switch (result[2]) {
                case 0:
                    model = ApplianceModel.INDOOR;
                    break;
                case 1:
                    model = ApplianceModel.OUTDOOR;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            SetpointType lock;
            switch (result[5]) {
                case 0:
                    lock = SetpointType.NORMAL;
                    break;
                case 1:
                    lock = SetpointType.LOCKED;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            CountryVariant countryVariant;
            switch (result[8]) {
                case 0:
                    countryVariant = CountryVariant.FP_EUROPE;
                    break;
                case 1:
                    countryVariant = CountryVariant.FP_AUSTRALIA;
                    break;
                case 2:
                    countryVariant = CountryVariant.FP_LN_USA;
                    break;
                case 3:
                    countryVariant = CountryVariant.FP_LN_EUROPE;
                    break;
                case 4:
                    countryVariant = CountryVariant.FP_DNA_EUROPE;
                    break;
                case 5:
                    countryVariant = CountryVariant.FP_AUS_HAPPY;
                    break;
                case 6:
                    countryVariant = CountryVariant.FP_USA;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            AppliancePower power;
            switch (result[11]) {
                case 0:
                    power = AppliancePower.L12;
                    break;
                case 1:
                    power = AppliancePower.L15_OR_L16;
                    break;
                case 2:
                    power = AppliancePower.L18_OR_L20;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            UnitType unitType;
            switch (result[14]) {
                case 0:
                    unitType = UnitType.METRIC;
                    break;
                case 1:
                    unitType = UnitType.IMPERIAL;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            // GasType.getGasType signals an unknown code by returning NONE.
            GasType gasType = GasType.getGasType(result[17]);
            if(gasType == GasType.NONE) {
                listener.onError("Unknown answer");
                return;
            }

            ApplianceConfigType config = new ApplianceConfigType(model, lock,
                    countryVariant, power, unitType, gasType);
            info.setType(config);

            try {
                log.p("Getting ApplianceConfigSettings (2/3)...");
                SettingsReadListener listener = new SettingsReadListener(
                        info, this.listener);
                // These are the seven tuning addresses whose values SettingsReadListener reads at
                // bytes 2 to 20.
                api.getParam(listener, (byte) 6, new byte[] {0x06, 0x07,
                        0x08, 0x09, 0x0a, 0x0b, 0x0c});
            } catch (NotConnectedException e) {
                this.listener.onError("Not connected to the device");
            }
        }


        @Override
        public void onFailure(Message errorValue,
                              ERROR_CODE errorCode) {
            listener.onError(errorCode.name());
        }

    }

    /**
     * Final step of the backup read. It decodes eight installation settings from bytes 2 to 23 in
     * steps of three, for addresses 0x10 to 0x17, stores them in info and hands the completed
     * BackupInfo to the caller.
     */
    public final class InstallationReadListener implements BleMessageListener {

        public BackupInfo info;
        public BackupListener listener;

        public InstallationReadListener(BackupInfo info, BackupListener listener_) {
            this.info = info;
            this.listener = listener_;
        }

        @Override
        public void onSuccess(Message returnValue) {
            byte[] result = returnValue.getData();

            BathroomControllerState bathroomController;
            switch (result[2]) {
                case 0:
                    bathroomController = BathroomControllerState.OFF;
                    break;
                case 1:
                    bathroomController = BathroomControllerState.ON;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            BacklightMode backlight;
            switch (result[5]) {
                case 0:
                    backlight = BacklightMode.DEFAULT;
                    break;
                case 1:
                    backlight = BacklightMode.ON;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            AltitudeConfiguration altitude;
            switch (result[8]) {
                case 0:
                    altitude = AltitudeConfiguration.M0;
                    break;
                case 1:
                    altitude = AltitudeConfiguration.M0_M500;
                    break;
                case 2:
                    altitude = AltitudeConfiguration.M500_M1000;
                    break;
                case 3:
                    altitude = AltitudeConfiguration.M1000_M1500;
                    break;
                case 4:
                    altitude = AltitudeConfiguration.M1500_M2000;
                    break;
                case 5:
                    altitude = AltitudeConfiguration.M2000_M2500;
                    break;
                case 6:
                    altitude = AltitudeConfiguration.M2500_M3000;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            PurgeType purge;
            switch (result[11]) {
                case 0:
                    purge = PurgeType.NORMAL;
                    break;
                case 1:
                    purge = PurgeType.SHORT;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            StartupDelay startupDelay = new StartupDelay(0, 60);
            startupDelay.setValue(result[14]);
            // The startup delay must lie between 0 and 60. A value of 61, or any byte of 0x80 or
            // above (which reads as negative), is an unknown answer.
            if(result[14] > 60 || result[14] < 0) {
                listener.onError("Unknown answer");
                return;
            }

            ApplianceType type;
            switch (result[17]) {
                case 0:
                    type = ApplianceType.RESIDENTIAL;
                    break;
                case 1:
                    type = ApplianceType.COMMERCIAL;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            StartupType startup;
            switch (result[20]) {
                case 0:
                    startup = StartupType.LOW_WATER_FLOW;
                    break;
                case 1:
                    startup = StartupType.NORMAL;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            BypassFunction function;
            switch (result[23]) {
                case 0:
                    function = BypassFunction.DISABLE;
                    break;
                case 1:
                    function = BypassFunction.ENABLE;
                    break;
                default:
                    listener.onError("Unknown answer");
                    return;
            }

            InstallationSettings installation = new InstallationSettings(
                    bathroomController, backlight, altitude, purge, startupDelay, type, startup, function);
            info.setInstallation(installation);
            listener.onSuccess(info);

        }

        @Override
        public void onFailure(Message errorValue,
                              ERROR_CODE errorCode) {
            listener.onError(errorCode.name());
        }

    }

    /**
     * Second step of the backup read. Each tuning value is an ordinal into
     * ApplianceTuning.values(), and the settings are stored in info before
     * InstallationReadListener is started for 0x10 to 0x17.
     */
    public final class SettingsReadListener implements BleMessageListener {

        public BackupInfo info;
        public BackupListener listener;

        public SettingsReadListener(BackupInfo info, BackupListener listener_) {
            this.info = info;
            this.listener = listener_;
        }

        @Override
        public void onSuccess(Message returnValue) {
            try {
                byte[] result = returnValue.getData();

                ApplianceTuning[] config = ApplianceTuning.values();

                // A negative or too large ordinal throws ArrayIndexOutOfBoundsException, which the
                // outer catch reports as "Unknown answer".
                ApplianceTuning h1 = config[result[2]];
                ApplianceTuning a1 = config[result[5]];
                ApplianceTuning l1 = config[result[8]];
                ApplianceTuning h2 = config[result[11]];
                // Byte 14 belongs to address 0x0a and byte 17 to address 0x0b, so a2 and l2 are
                // read crosswise; ConfigSettingsWriter writes them back to the same addresses.
                ApplianceTuning l2 = config[result[17]];
                ApplianceTuning a2 = config[result[14]];
                ApplianceTuning p0 = config[result[20]];

                ApplianceConfigSettings settings = new ApplianceConfigSettings(h1, a1, l1, h2, l2, a2, p0);
                info.setSettings(settings);

                try {
                    log.p("Getting InstallationSettings (3/3)...");
                    InstallationReadListener listener = new InstallationReadListener(
                            info, this.listener);
                    // These eight addresses match the eight offsets that InstallationReadListener
                    // reads.
                    api.getParam(listener, (byte) 6, new byte[] {0x10,
                            0x11, 0x12, 0x13, 0x14,
                            0x15, 0x16, 0x17});
                } catch (NotConnectedException e) {
                    this.listener.onError("Not connected to the device");
                }
            } catch (Exception ex) {
                listener.onError("Unknown answer");
            }
        }


        @Override
        public void onFailure(Message errorValue,
                              ERROR_CODE errorCode) {
            listener.onError(errorCode.name());
        }

    }

    /**
     * Second step of the backup write, run once the config type write has been answered. It writes
     * the seven tuning values as address, 0x00, value triples for addresses 0x06 to 0x0c, then
     * hands over to InstallationWriter. Only FinalWriteListener inspects a reply status; the
     * earlier steps go on as soon as onSuccess is called.
     */
    public final class ConfigSettingsWriter implements BleMessageListener {

        public BackupInfo info;
        public SetListener listener;

        public ConfigSettingsWriter(BackupInfo info, SetListener listener_) {
            this.info = info;
            this.listener = listener_;
        }

        @Override
        public void onSuccess(Message returnValue) {
            returnValue.getData();

            ApplianceConfigSettings settings = info.getSettings();
            if (settings == null) {
                listener.onError("Out of range parameters");
                return;
            }

            byte[] params = new byte[] { (byte) 6, (byte) 0x06, (byte) 0x00,
                    (byte) settings.getH1().getUnit(), (byte) 0x07,
                    (byte) 0x00, (byte) settings.getA1().getUnit(),
                    (byte) 0x08, (byte) 0x00, (byte) settings.getL1().getUnit(),
                    (byte) 0x09, (byte) 0x00, (byte) settings.getH2().getUnit(),
                    (byte) 0x0b, (byte) 0x00, (byte) settings.getL2().getUnit(),
                    (byte) 0x0a, (byte) 0x00, (byte) settings.getA2().getUnit(),
                    (byte) 0x0c, (byte) 0x00, (byte) settings.getP0().getUnit() };
            try {
                log.p("Getting ApplianceConfigSettings (2/3)...");
                InstallationWriter listener = new InstallationWriter(info, this.listener);
                api.setParam(listener, params);
            } catch (NotConnectedException e) {
                this.listener.onError("Not connected to the device");
            }
        }


        @Override
        public void onFailure(Message errorValue,
                              ERROR_CODE errorCode) {
            listener.onError(errorCode.name());
        }

    }

    /**
     * Third step of the backup write. It writes backlight (0x11), altitude (0x12), startup delay
     * (0x14) and bypass function (0x17), four of the eight installation addresses that are read
     * back, then lets FinalWriteListener report the outcome.
     */
    public final class InstallationWriter implements BleMessageListener {

        public BackupInfo info;
        public SetListener listener;

        public InstallationWriter(BackupInfo info, SetListener listener_) {
            this.info = info;
            this.listener = listener_;
        }

        @Override
        public void onSuccess(Message returnValue) {
            returnValue.getData();

            InstallationSettings installation = info.getInstallation();
            if (installation == null) {
                listener.onError("Out of range parameters");
                return;
            }

            // the purge type is read but not written back
            installation.getPurgeType().getUnit();
            byte[] params = new byte[] { (byte) 6, (byte) 0x11, (byte) 0x00,
                    (byte) installation.getBacklightMode().getUnit(), (byte) 0x12,
                    (byte) 0x00, (byte) installation.getAltitudeConfiguration().getUnit(),
                    (byte) 0x14, (byte) 0x00, (byte) installation.getStartupDelay().getValue(),
                    (byte) 0x17, (byte) 0x00, (byte) installation.getBypassFunction().getUnit()};
            try {
                log.p("Getting InstallationSettings (3/3)...");
                FinalWriteListener listener = new FinalWriteListener(this.listener);
                api.setParam(listener, params);
            } catch (NotConnectedException e) {
                this.listener.onError("Not connected to the device");
            }
        }


        @Override
        public void onFailure(Message errorValue,
                              ERROR_CODE errorCode) {
            listener.onError(errorCode.name());
        }

    }

    /**
     * End of the backup write. It reads the status in byte 1, as for other setParam replies.
     */
    public final class FinalWriteListener implements BleMessageListener {

        public SetListener listener;

        public FinalWriteListener(SetListener listener_) {
            this.listener = listener_;
        }

        @Override
        public void onSuccess(Message returnValue) {
            returnValue.getData();

            notifyResult(returnValue, 1, listener);
        }


        @Override
        public void onFailure(Message errorValue,
                              ERROR_CODE errorCode) {
            listener.onError(errorCode.name());
        }

    }
}
