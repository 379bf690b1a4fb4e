/*
 * Maps the gateway's circuit type strings "dhw" and "hc" to enum constants and back through value.
 */
package com.bosch.tt.icomdata.system;

/**
 * Defines the possible circuit types of the gateway
 */
public enum CircuitType {

    DHW("dhw"),
    HC("hc"),
    UNSUPPORTED("unsupported");

    public String value;

    CircuitType(String value) {
	this.value = value;
    }

    public String getValue() {
	return value;
    }

    public static CircuitType toCircuitType(String type) {

	// Matching is exact and case-sensitive, so "HC" yields UNSUPPORTED; a null type throws
	// NullPointerException.
	switch (type) {
	case "dhw":
	    return DHW;
	case "hc":
	    return HC;
	default:
	    return UNSUPPORTED;
	}
    }

}
