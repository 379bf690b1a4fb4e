package com.bosch.powerbus.api.utils;

/**
 * Byte constants for PowerBus commands, parameter IDs and data locations. An ID only has meaning
 * together with its command or location, since several IDs in different groups share a value.
 */
public class PowerBusParameters {
    // Command values ---------------------------------------------------------
    public static final byte CMD_SET_FLASH_PROG_MODE = (byte) 0xF0;
    /**
     * Java bytes are signed, so values above 0x7F need a cast: 0xA2 is 162 as an int and is stored
     * as -94. Compare received bytes with this constant, not with the literal 0xA2, because a byte
     * holding 0xA2 promotes to -94 and never equals 162.
     */
    public static final byte CMD_ACCESSORY_HANDLER = (byte) 0xA2;
    /**
     * Commands 0x00 to 0x02 fit in a positive byte and need no cast.
     */
    public static final byte CMD_READ_RESET_COUNTER = 0x00;
    public static final byte CMD_CONFIG_BROADCAST = (byte) 0xA1;
    public static final byte CMD_GET_PERIPH_DATA = (byte) 0xA0;
    public static final byte CMD_DATA_VERSION_SW_M = 0x01;
    public static final byte CMD_DATA_VERSION_SW_S = 0x02;
    public static final byte CMD_GET_IOVALUE = (byte)0xD4;
    public static final byte CMD_SET_IOVALUE = (byte)0xD5;
    public static final byte CMD_GET_PARAM = (byte)0xD2;
    public static final byte CMD_SET_PARAM = (byte)0xD3;
    public static final byte CMD_READ_ADC = (byte)0xD1;
    public static final byte CMD_GET_OPERATION_CYCLES_DATA = (byte)0xB1;
    public static final byte CMD_GET_HISTORICAL_DATA = (byte)0xB0;
    public static final byte CMD_SET_DISPLAY = (byte)0xd0;
    public static final byte CMD_GET_USER_INPUT = (byte)0xc1;
    public static final byte CMD_SET_CASCADING = (byte)0xc0;
    public static final byte CMD_COM_PORT_TEST = (byte)0xc2;


    public static final byte CMD_READ_MEMORY  = (byte)0xdb;
    public static final byte CMD_WRITE_MEMORY  = (byte)0xdc;
    public static final byte CMD_PRODUCTION_DATA  = (byte)0xdd;
    public static final byte CMD_READ_ERROR  = (byte)0xd7;
    public static final byte CMD_READ_EEPROM = (byte) 0xda;
    public static final byte CMD_WRITE_EEPROM = (byte) 0xd9;
    public static final byte CMD_READ_VERSION = (byte)0xd8;

    //////// SMART ENERGY PART 1
    public static final byte CMD_SMART_ENERGY = (byte)0xe0;
    public static final byte CMD_SET_ASSOCIATION = (byte)0xe1;
    public static final byte CMD_SET_DELIVERY_STATE = (byte)0xdf;
    public static final byte CMD_SET_TEST_MODE = (byte)0xde;


    // Accessory Handler parameters id ids ---------------------------------------------------------
    public static final byte ACCESSORY_CONNECT_AUTHORIZED = 0x01;        //Autre module autorisé à se connecter
    public static final byte ACCESSORY_CONNECT_NEED_PASS = 0x02;         //Autre module doit utiliser un PIN Code pour se connecter
    public static final byte ACCESSORY_CONNECT_ASK = 0x07;               //Requesting for accessory connection
    public static final byte ACCESSORY_PASS_ASK = 0x08;                  //Requesting for accessory to send PIN Code

    public static final byte CONFIG_BROADCAST_TYPE = 0x01;
    public static final byte CONFIG_BROADCAST_TIME = 0x00;                //Temps d'intervalle entre deux diffusions

    public static final byte BROADCAST_TYPE_0 = 0x00;                 //Diffuser uniquement les données de la carte mère (Board M)
    public static final byte BROADCAST_TYPE_1 = 0x01;                 //Diffuser les données de la carte mère (Board M) et de la carte slave (Board S)

    // Communication Parameters
    public static final byte NULL_BYTE = 0x00;                     //Byte null
    // Parameters ID ---------------------------------------------------------

    //FOR CALIBRATION, SAVE IN DTE_EEPROM (Data needed to be permanantly saved)
    public static final byte PARAM_EEPROM_ACTUAL_SETPOINT = 0x00;  // Remember the most recent setpoint
    public static final byte PARAM_EEPROM_SAVED_SETPOINT = 0x01;   // Save the setpoint if unvolatile memory activated

    // Parameter ID for operation data
    //Attention!!! Don't change the values, they are associated with Configuration and Status5
    public static final byte PARAM_OPERATIONMODE_DATA_ID = 0x06;
    /**
     * Operation-data IDs are not contiguous (0x00 to 0x08 with gaps, then 0x55 and 0x66), so refer
     * to them by name rather than by range.
     */
    public static final byte PARAM_BURNERPOWER_DATA_ID = 0x08;
    public static final byte PARAM_WATERFLOW_DATA_ID = 0x02;
    public static final byte PARAM_TEMPERATUREIN_DATA_ID = 0x00;
    public static final byte PARAM_TEMPERATUREOUT_DATA_ID = 0x01;
    public static final byte PARAM_TEMPERATUREBOX_DATA_ID = 0x05;
    public static final byte PARAM_SETPOINT_DATA_ID = 0x55;   // Actual setpoint (maximum value depends of the hardware).
    /**
     * Same value, 4, as PARAM_UNIT_TYPE_CONFIG_ID.
     */
    public static final byte PARAM_TEMPERATURE_UNIT_ID = 4;	// Temperature unit (Celsius OR Fahrenheit)
    public static final byte PARAM_WATERFLOWRESTRICTION_DATA_ID = 0x66;

    public static final byte PARAM_OPENCLOSEVALVE_DATA_ID = 0x0E;  // used with parameter control open/close valve. Write only function
    public static final byte PARAM_SPARK_STATE_DATA_ID = 0x62;  // used with parameter control spark (0x62). Read only function
    public static final byte PARAM_BYPASS_VALVE_CURRENT_DATA_ID = 0x61;  // Intensité mesurée dans le circuit moteur pas à pas

    /**
     * 0x15 is 21, the same value as PARAM_CONFIG_APPLIANCE_TYPE. The cast changes nothing because
     * 0x15 already fits in a byte.
     */
    public static final byte PARAM_APPLIANCE_TYPE_CONFIG_ID = (byte)0x15;




   //FOR CALIBRATION, SAVE IN DTE_CALIBRATION (Data for this chapter, need not to be saved in Flash/EEPROM)
    public static final byte PARAM_ACTUAL_AIRFLOW_DATA_ID = 0x27;  // Gives the amount of air that is passed into the appliance (l/min)
    public static final byte PARAM_AIR_SETPOINT_DATA_ID = 0x28;    // Air flow PI's setpoint (l/min)
    public static final byte PARAM_ACTUAL_GAS_DATA_ID = 0x2B;      // Amount of gas that is passed into the appliance (l/min)

    //////////////////////////////////////////////////PARAMETERS SECTION/ /////////////////////////////////////////////////////


    public static final byte PARAM_TANK_NTC_DATA_ID = 0x6B;

    /////////////////// DATA ID/////////////////////////////////////////////////
    public static final byte PARAM_FANPOWER_DATA_ID = 0x1D;
    public static final byte PARAM_FANSPEED_DATA_ID = 0x1E;
    public static final byte PARAM_FANVOLTAGE_DATA_ID = 0x1B;
    public static final byte PARAM_ACTIVE_FAILURE_DATA_ID = 0x34; // Active failure
    public static final byte PARAM_BAROMETRIC_PRESSURE_DATA_ID = 0x6F; // Barometric pressure measurement
    public static final byte PARAM_EXHAUST_GAS_DATA_ID = 0x6D; // Exhaust temperature measurement
    public static final byte PARAM_FLUE_GAS_DATA_ID = 0x71; // Flue gas temperature measurement
    public static final byte PARAM_CHAMBER_NTC_DATA_ID = 0x70; // Chamber NTC resistance measurement
    public static final byte PARAM_ACCUMULATIVEFLOWRESTRICTION_DATA_ID = 0x65; // total water flow restriction


    //FOR CONFIGURATION RELATED DATA, SAVE IN EEPROM (Permanent
    public static final byte PARAM_CONFIG_APPLIANCE_MODEL = 0; // 			    RO  model of appliance
    /**
     * Configuration IDs run in decimal from 0 to 23. The gaps at 4 and 17 are filled by
     * PARAM_UNIT_TYPE_CONFIG_ID and PARAM_BACKLIGHT_MODE_CONFIG_ID, declared further down.
     */
    public static final byte PARAM_CONFIG_SETPOINT_TYPE = 1; // Set point/power
    public static final byte PARAM_CONFIG_COUNTRY_VARIANT = 2;
    public static final byte PARAM_CONFIG_APPLIANCE_POWER = 3; // power of device in watt
    public static final byte PARAM_CONFIG_GAS_TYPE = 5;       // Gas type (natural or propane)
    public static final byte PARAM_CONFIG_H1 = 6; // Burner power differencial pressure measured at startup
    public static final byte PARAM_CONFIG_A1 = 7; // Burner power differencial pressure used to determine pressures variations in operational presure range during failure steps 3 and 4
    public static final byte PARAM_CONFIG_L1 = 8; // Burner power differencial pressure measured before L2 value. Corresponds to a burner power of nominal power / 6
    public static final byte PARAM_CONFIG_H2 = 9; // Burner power differencial pressure used to set the minimum burner power
    public static final byte PARAM_CONFIG_A2 = 10;
    public static final byte PARAM_CONFIG_L2 = 11; //		Burner power differential pressure measured after L1 value. Corresponds to a burner power of nominal power / 3
    public static final byte PARAM_CONFIG_P0 = 12; //			Burner power differencial pressure measured by the EFC if the air champers doesn't supply enough oxygen for the expected prevailing pressure
    public static final byte PARAM_CONFIG_AIR_DEFROST = 13; //		Defrost condensate trap with air type
    public static final byte PARAM_CONFIG_GAS_DEFROST = 14; //		Defrost condensate trap with gas type
    public static final byte PARAM_CONFIG_MAX_SETPOINT_SEL = 15; //		0 for automatic or user defined, 1 for custom
    /**
     * 0x1F is 31, which lies outside the 0 to 23 run of the other configuration IDs.
     */
    public static final byte PARAM_CONFIG_MAX_SETPOINT = 0x1F; //		If parameter MAX_SETPOINT_SEL is set to 1 (custom), then this value can be changed to custom setpoint be achieved by water heater
    public static final byte PARAM_CONFIG_BATHROOM_CONTROLER_STATE = 16;
    public static final byte PARAM_CONFIG_ALTITUDE_CONFIGURATION = 18; //			Configurable Location Altitude. Determined by the ECO service
    public static final byte PARAM_CONFIG_PURGE = 19; //			Configurable purge time
    /**
     * 0x14 is 20, which continues the decimal sequence between PURGE (19) and APPLIANCE_TYPE (21).
     */
    public static final byte PARAM_CONFIG_STARTUP_DELAY = 0x14; // 				    Ignitor off time used during startup sequence to increase spark stability
    public static final byte PARAM_CONFIG_APPLIANCE_TYPE = 21; // 				    Appliance type CRX ot CTX
    public static final byte PARAM_CONFIG_STARTUP_TYPE = 22;    //				    Startup Type : 0x00 Normal  0x01 gre-heat startup 1 and 0x02 Gre-heat startup 2 with water
    public static final byte PARAM_CONFIG_BYPASS_FUNCTION = 23;   //		Enable or pass filter
    /**
     * Fills ID 4 in the configuration sequence, with the same value as PARAM_TEMPERATURE_UNIT_ID.
     */
    public static final byte PARAM_UNIT_TYPE_CONFIG_ID = 4;
    public static final byte PARAM_BACKLIGHT_MODE_CONFIG_ID = 17;

    // MODE VALUES
    public static final byte PARAM_MODE_CONFIG_ON = (byte)(0x01 << 0);
    /**
     * Location selectors use 0x00 to 0x07, 0x0A and 0xAA.
     */
    public static final byte PARAM_LOCATION_RAM = 0x00; //Used the values stored in dte_ram
    public static final byte PARAM_LOCATION_EEPROM = 0x01; //Used the values stored in DTE_EEPROM
    public static final byte PARAM_LOCATION_OPERATION_DATA = 0x02; //Used the values stored in DTE_OPERATION
    public static final byte PARAM_LOCATION_LAST_OPERATIONS_DATA = 0x03; //Used the values stored in DTE_LANT_OPERATIONS
    public static final byte PARAM_LOCATION_CALIBRATION_DATA = 0x04; // Used the values stored in DTE_CALIBRATION
    public static final byte PARAM_LOCATION_CALENDAR_DATA = 0x05; //Used the values stored in DTE_CALENDAR
    public static final byte PARAM_LOCATION_CONFIGURATION_DATA = 0x06; //Used the values stored in DTE_CONFIGURATION
    /**
     * Same value, 0x03, as PARAM_LOCATION_LAST_OPERATIONS_DATA, so the two cannot both be case
     * labels in one switch.
     */
    public static final byte PARAM_LOCATION_RTC = 0x03; // RTC block
    public static final byte PARAM_LOCATION_SCHEDULE = 0x07;//RTC scheduling
    public static final byte PARAM_LOCATION_IONIZATION = 0x0A; // Ionization block
    /**
     * 0xAA is 170 as an int and is stored as -86, hence the cast.
     */
    public static final byte PARAM_LOCATION_RESET = (byte) 0xAA; // reset

    /**
     * The class holds only constants and is never instantiated.
     */
    private PowerBusParameters() {}
}
