/*
 * Appliance variants; ConnectionHelpController chooses its help pages by these.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

public enum ConnectionHelpType {
    APPLIANCE_WITH_HMI_WIFI,

    APPLIANCE_WITH_HMI_BLE,

    APPLIANCE_NO_HMI_BLE,

    APPLIANCE_NO_HMI_WIFI
}
