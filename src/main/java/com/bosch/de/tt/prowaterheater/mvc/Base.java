/*
 * Android Application that loads the stored settings at start and then keeps the process-wide
 * connection state in static fields. initBleConnection or initWifiConnection picks the facade that
 * screens reach through getFacade(). Both read the system units that onCreate puts into
 * RepositoryProWater, so they depend on it having run. In the BLE case, connection events travel
 * from bleConnector to bleListener and on to whichever activity listener is set. bleReceiver turns
 * Bluetooth being switched off into that same onDisconnected call.
 */
package com.bosch.de.tt.prowaterheater.mvc;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ble.BleSerialConnection;

import com.bosch.common.log.Log;
import com.bosch.de.tt.prowaterheater.FabricManager;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.data.manager.SharedPreferencesManager;
import com.bosch.de.tt.prowaterheater.data.manager.StorageManager;
import com.bosch.de.tt.prowaterheater.facade.BLEConnectionInfo;
import com.bosch.de.tt.prowaterheater.facade.FacadeFactory;
import com.bosch.de.tt.prowaterheater.facade.FacadeType;
import com.bosch.de.tt.prowaterheater.facade.WaterHeaterFacade;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.util.StorageUtils;
import com.bosch.powerbus.api.interfaces.ConnectionListener;

public class Base extends Application {

    @SuppressWarnings("unused")
    public static final String TAG = Base.class.getName();

    public static Log log;

    public static BleSerialConnection bleConnector;
    public static ConnectionListener bleListener;
    public static ConnectionListener bleActivityListener;


    public static WaterHeaterFacade facade;
    /**
     * Read and written only through the accessors below, and initWifiConnection clears it.
     */
    public static boolean lockSetPointWriting = false;
    /**
     * Starts true and changes only through setIsFirstConnection.
     */
    public static boolean isFirstConnection = true;

    /**
     * Reports a disconnection when Bluetooth is turned off
     */
    public static final BroadcastReceiver bleReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();
            // Other broadcasts and other Bluetooth states, including the turning-off step, are
            // ignored, and a missing state extra reads as BluetoothAdapter.ERROR.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action))
            {
                final int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (bleState == BluetoothAdapter.STATE_OFF)
                {
                    // The event is dropped when no facade exists, when the facade is ICOM, or
                    // after setActivityBleConnectionListener(null) has cleared bleListener.
                    if (facade != null && facade.getType() == FacadeType.POWERBUS)
                    {
                        if (bleListener != null)
                        {
                            bleListener.onDisconnected();
                        }
                    }
                }
            }
        }
    };

    public static BleSerialConnection getBLEConnection() {
        return bleConnector;
    }

    public static BroadcastReceiver getBleReceiver() {
        return bleReceiver;
    }

    public static WaterHeaterFacade getFacade() {
        return facade;
    }

    public static void initBleConnection(Context context)
    {
        // Must come before the next line, because ConnectionFactory reads Base.log when it builds
        // the BleSerialConnection inside BLEConnectionInfo.
        log = new BleLog();
        // The arguments map in order to sender, receiver, receiverLogin, timeout and retries.
        BLEConnectionInfo info = new BLEConnectionInfo(context, (byte) 0x21, (byte) 0x00, (byte) 0xAB, 6, 5, log);
        // The cast holds because the full BLEConnectionInfo constructor asks ConnectionFactory for
        // the BLE type.
        bleConnector = (BleSerialConnection) info.getConnection();
        RepositoryProWater repository = RepositoryProWater.getInst();
        CountrySymbol countrySymbol = CountrySymbol.fromSymbol(repository.getSystemUnits().getLocation());
        facade = FacadeFactory.create(FacadeType.POWERBUS, countrySymbol, repository.getSystemUnits(), info);
        // Forwards to bleActivityListener, read at event time, so activities can swap their
        // listener without registering again on the connection.
        bleListener = new ConnectionListener() {
            @Override
            public void onConnected()
            {
                if (bleActivityListener != null)
                {
                    bleActivityListener.onConnected();
                }
            }

            @Override
            public void onDisconnected()
            {
                if (bleActivityListener != null)
                {
                    bleActivityListener.onDisconnected();
                }
            }
        };
        bleConnector.addConnectionListener(bleListener);
    }

    public static void initWifiConnection() {
        RepositoryProWater repository = RepositoryProWater.getInst();
        CountrySymbol countrySymbol = CountrySymbol.fromSymbol(repository.getSystemUnits().getLocation());
        // connectionInfo is null because FacadeFactory reads it only for POWERBUS.
        facade = FacadeFactory.create(FacadeType.ICOM, countrySymbol, repository.getSystemUnits(), null);
        lockSetPointWriting = false;
    }

    public static boolean isFirstConnection()
    {
        return isFirstConnection;
    }

    public static boolean isLockSetPointWriting() {
        return lockSetPointWriting;
    }

    public static void setActivityBleConnectionListener(ConnectionListener activityListener) {
        Base.bleActivityListener = activityListener;
        // Clearing the activity listener also detaches bleListener. After that, neither connection
        // events nor the Bluetooth-off broadcast reach anyone until initBleConnection runs again.
        if (activityListener == null && bleListener != null) {
            bleConnector.removeConnectionListener(bleListener);
            bleListener = null;
        }
    }

    public static void setIsFirstConnection(boolean isFirstConnection)
    {
        Base.isFirstConnection = isFirstConnection;
    }
    public static void setLockSetPointWriting(boolean lockSetPointWriting) {
        Base.lockSetPointWriting = lockSetPointWriting;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FabricManager.getInst().initializeFabricManager(this, false);
        // Every screen reads the stored settings through RepositoryProWater, so they are loaded
        // before the first activity starts.
        StorageManager storageManager = SharedPreferencesManager.getInst(this);
        // Migration runs before loading, so the stored properties are read from the migrated
        // storage.
        storageManager.migrateUnsecureData(this);
        RepositoryProWater.getInst().setSystemUnits(StorageUtils.loadStoredProperties(storageManager));
    }


    /**
     * Log implementation that initBleConnection installs as Base.log, so the BLE connection,
     * PowerBusApi and PowerBusManager all share it.
     */
    public static final class BleLog implements Log {
        @Override
        public void p(String s) {
            s.contains("7B 7B 00 FF");
        }

    }
}
