/*
 * Asks the repository singleton for its ComLib version and ignores the result;
 * WifiConnectionController posts it to the UI thread once mDNS setup reports completion.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;

public final class SetupCompletedRunnable implements Runnable {

    @Override
    public void run() {
        RepositoryProWater.getInst().getComLibVersion();
    }

}
