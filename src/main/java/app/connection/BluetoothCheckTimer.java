package app.connection;

import android.os.CountDownTimer;

import app.ble.BleSerialConnection;
import app.ble.StopScanTask;
import com.bosch.de.tt.prowaterheater.mvc.Base;
import com.bosch.de.tt.prowaterheater.util.BluetoothUtils;

/**
 * Timer which is used to check if bluetooth is enabled and to stop the bluetooth scanning.
 *
 */
public final class BluetoothCheckTimer extends CountDownTimer
{
    /**
     * Instantiates a new Bluetooth check timer.
     */
    public BluetoothCheckTimer()
    {
        // Runs for 10 000 ms and ticks every 1 000 ms. Ticks are ignored; only the finish acts.
        super(10000 , 1000);
    }

    @Override
    public void onTick(long l)
    {
    }

    @Override
    public void onFinish()
    {
        // The scan is stopped only while Bluetooth is on, and the stop is posted to the
        // connection's handler.
        if(BluetoothUtils.getBluetoothState())
        {
            BleSerialConnection bleConnection = Base.getBLEConnection();
            bleConnection.handler.post(new StopScanTask(bleConnection));
        }
    }
}
