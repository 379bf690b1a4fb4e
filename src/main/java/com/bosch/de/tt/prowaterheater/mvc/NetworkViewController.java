/*
 * Adds reaction to network changes: onCreate builds a connection-changed use case from the storage
 * manager, a device network manager and the repository, and a broadcast receiver runs it on each
 * CONNECTIVITY_ACTION. The receiver is registered in onResume and unregistered in onPause, so it
 * fires only while the activity is in the foreground, and each registration is paired with one
 * unregistration.
 */
package com.bosch.de.tt.prowaterheater.mvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseOnConnectionChanged;
import com.bosch.de.tt.prowaterheater.data.manager.DeviceNetworkManager;

public class NetworkViewController extends BaseActivity {

    public static final int DEFAULT_CODE;

    public UseCaseOnConnectionChanged connectionChangedUseCase;

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            connectionChangedUseCase.execute();
        }
    };

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The use case must exist before onResume registers the receiver, and onCreate always runs
        // first.
        connectionChangedUseCase = new UseCaseOnConnectionChanged(storageManager, new DeviceNetworkManager(getApplicationContext()), RepositoryProWater.getInst());
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
