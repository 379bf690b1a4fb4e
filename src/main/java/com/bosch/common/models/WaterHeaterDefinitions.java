package com.bosch.common.models;

/**
 * WaterHeaterDefinitions class to define Water Heater related constants
 */
public class WaterHeaterDefinitions {
    /**
     * Lower and upper bounds for the startup delay setting.
     */
    public static final int STARTUP_DELAY_MIN = 0;
    public static final int STARTUP_DELAY_MAX = 60;
}
