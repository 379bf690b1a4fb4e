/*
 * Selects the facade that FacadeFactory builds; only POWERBUS gets its own branch there.
 */
package com.bosch.de.tt.prowaterheater.facade;

public enum FacadeType {
    POWERBUS,
    ICOM,
    DEMO
}
