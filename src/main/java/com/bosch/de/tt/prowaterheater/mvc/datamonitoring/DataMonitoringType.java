/*
 * Names the three data monitoring variants: end user, FP installer and low-NOx installer.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

public enum DataMonitoringType {
	END_USER, INSTALLER_FP, INSTALLER_LOW_NOX
}
