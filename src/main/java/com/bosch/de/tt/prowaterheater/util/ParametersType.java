package com.bosch.de.tt.prowaterheater.util;

import java.util.HashMap;

public enum ParametersType {

    //Standard parameters:
    APPLIANCE_MODEL(0),
    SETPOINT_TYPE(1),
    COUNTRY_VARIANT(2),
    APPLIANCE_POWER(3),
    UNIT_TYPE(4),
    GAS_TYPE(5),

    //Manual parameters:
    H1(6),
    A1(7),
    L1(8),
    H2(9),
    A2(10),
    L2(11),
    P0(12),

    //Bathroom parameters:
    BATHROOM_CONTROL(13),

    //Backight button parameters:
    BACKLIGH_CONTROL(14),

    //Altitue:
    ALTITUDE_SELECT(15),

    //Other:
    PURGE_TYPE(16),
    APPLIANCE_TYPE(17),
    STARTUP_TYPE(18),
    STARTUP_DELAY(19),
    BYPASS_ACTIVATION(20);

    /**
     * Speedup the resolving of a given value.
     */
    public static HashMap valuesByCode = new HashMap();

    static {
        for (ParametersType type : ParametersType.values()) {
            // Codes must be unique, because a repeated code would overwrite the earlier constant
            // in the map.
            valuesByCode.put(type.value, type);
        }
    }

    /**
     * The code associated to this Identifier.
     */
    public int value;

    /**
     * @param value the integer code for the identifier.
     */
    ParametersType(int value) {
        this.value = value;
    }

    /**
     * Gets the value.
     *
     * @return the value.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Resolves an Identifier object for a given value.
     *
     * @param value Integer code for the identifier.
     *
     * @return Identifier object for the passed value.
     */
    public static ParametersType valueOf(int value) {
        // An unknown code returns null rather than throwing. This int overload is separate from
        // the enum's valueOf(String).
        return (ParametersType) valuesByCode.get(value);
    }
}
