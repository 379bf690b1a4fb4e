/*
 * A single callback that receives a fragment's number once that fragment has been created.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

public interface DataMonitoringFragmentListener {
	void onFragmentCreated(int fragmentNumber);
}
