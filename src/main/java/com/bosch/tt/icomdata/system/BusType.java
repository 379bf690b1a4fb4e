package com.bosch.tt.icomdata.system;

/**
 * An enum which represents the possible bus types of a device
 */
public enum BusType {

    CAN(0),
    EMS1_0(1),
    EMS2_0(2),
    UNSUPPORTED(-1);

    public int code;

    BusType(int code) {
	this.code = code;
    }

    /**
     * Converts the bus type index to a {@link BusType}
     *
     * @param busType
     *            the bus type integer (0, 1, 2)
     * @return the bus type if available
     */
    public static BusType getBusTypeFromIndex(int busType) {
	// Any index other than 0, 1 or 2 yields UNSUPPORTED, so -1 (UNSUPPORTED's own code) maps back
	// to UNSUPPORTED.
	switch (busType) {
	case 0:
	    return CAN;
	case 1:
	    return EMS1_0;
	case 2:
	    return EMS2_0;
	default:
	    return UNSUPPORTED;
	}
    }

    /**
     * Gets the bus type from the given string.
     *
     * @param busType
     *            the bus type string value
     * @return the bus type if available
     */
    public static BusType toBusType(String busType) {

	// Matching is exact and case-sensitive, and unknown text yields UNSUPPORTED. A null string
	// throws NullPointerException from the switch.
	switch (busType) {
	case "CAN":
	    return CAN;
	case "EMS1_0":
	    return EMS1_0;
	case "EMS2_0":
	    return EMS2_0;
	default:
	    return UNSUPPORTED;
	}
    }

    public int getType() {
	return code;
    }

}
