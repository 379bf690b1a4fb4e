/*
 * Bridges a BLE GATT serial service to the Connection interface. After connection, service
 * discovery finds the FIFO and credits characteristics, and enableFifoStateMachine enables
 * notifications on each in turn before telling listeners onConnected. Outgoing messages are queued
 * by sendMessage and drained by ConnectionWorker, which byte-stuffs, XOR-masks and writes one
 * buffer at a time, gated by writeSemaphore until onCharacteristicWrite reports completion.
 * Incoming notifications are unmasked and reassembled into rxBuffer between start and end frames,
 * then unstuffed, parsed and passed to the message listener. Follow-up GATT calls and listener
 * notifications are posted to a Handler on the main looper.
 */
package app.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;

import crypto.Constants;

import com.bosch.common.log.Log;
import com.bosch.common.models.Message;
import com.bosch.common.utils.StringUtils;
import com.bosch.powerbus.api.interfaces.BleMessageListener;
import com.bosch.powerbus.api.interfaces.Connection;
import com.bosch.powerbus.api.interfaces.ConnectionListener;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import scanning.DeviceScanListener;
import devices.BleDevice;

public final class BleSerialConnection implements Connection
{
    public Context context;
    public Log log;
    public CopyOnWriteArrayList connectionListeners;
    public BleMessageListener messageListener;
    public DeviceScanListener scanListener;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt gatt;
    public ScanResultCallback scanCallback;
    public BluetoothGattCharacteristic fifoCharacteristic;
    public BluetoothGattDescriptor fifoDescriptor;
    public BluetoothGattCharacteristic creditsCharacteristic;
    public BluetoothGattDescriptor creditsDescriptor;
    /**
     * Step of enableFifoStateMachine: 0 before the FIFO notification is requested, 1 after it is
     * posted, 2 after the credits notification is posted. From 2, each further call notifies the
     * listeners again.
     */
    public volatile int fifoState;
    /**
     * Reassembly state: 0 waits for a chunk that begins with the start frame, and 1 appends chunks
     * to rxBuffer until the end frame appears or the buffer fills.
     */
    public volatile int rxState;
    /**
     * Number of valid bytes in rxBuffer; copyBytes never returns more than rxBuffer.length, so
     * this stays at or below 512.
     */
    public volatile int rxLength;
    public volatile byte[] rxBuffer;
    public volatile ConcurrentLinkedQueue messageQueue;
    public Thread workerThread;
    public Handler handler;
    /**
     * Guards enqueue-plus-release in sendMessage against dequeue in the worker, so a permit on
     * semaphore is only visible once its message is already queued.
     */
    public final Object queueLock;
    /**
     * Counts queued messages: sendMessage releases one permit per message, and the worker acquires
     * one per send.
     */
    public Semaphore semaphore;
    /**
     * A single permit means no GATT write is in flight. The worker takes it before each write, and
     * it comes back from onCharacteristicWrite or when writeCharacteristic refuses to start.
     */
    private final Semaphore writeSemaphore = new Semaphore(1);
    public static final UUID SERIAL_SERVICE_UUID = UUID.fromString("ff4396a6-50a8-4fc0-bcf6-228e82dfedb0");
    public static final UUID MODE_CHARACTERISTIC_UUID = UUID.fromString("ff4396a6-50a8-4fc0-bcf6-228e82dfedb1");
    public static final UUID FIFO_CHARACTERISTIC_UUID = UUID.fromString("ff4396a6-50a8-4fc0-bcf6-228e82dfedb2");
    public static final UUID CREDITS_CHARACTERISTIC_UUID = UUID.fromString("ff4396a6-50a8-4fc0-bcf6-228e82dfedb3");
    /**
     * Standard Client Characteristic Configuration descriptor (0x2902); writing
     * ENABLE_NOTIFICATION_VALUE to it turns on notifications for its characteristic.
     */
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID TIME_SERVICE_UUID = UUID.fromString("ff4396a6-50a8-4fc0-bcf6-228e82dfedd0");
    public static final UUID COUNTER_CHARACTERISTIC_UUID = UUID.fromString("ff4396a6-50a8-4fc0-bcf6-228e82dfedd1");

    public final class ConnectionWorker implements Runnable
    {
        @Override
        public final void run()
        {
            // The key is used in cycles of 9 bytes, so it must hold at least 9 entries;
            // onCharacteristicChanged undoes the mask with the same key.
            final byte[] xorKey = Constants.XOR_KEY;

            while (!Thread.interrupted())
            {
                try
                {
                    // Waits first for a queued message, then for the previous write to finish, so
                    // at most one characteristic write is outstanding at a time.
                    semaphore.acquire();
                    writeSemaphore.acquire();

                    synchronized (queueLock)
                    {
                        if (messageQueue.isEmpty())
                        {
                            log.p("Sender notified without messages in the queue");
                            // The write permit is handed back before return ends the whole run
                            // loop, not just this iteration.
                            writeSemaphore.release();
                            return;
                        }

                        Message msg = (Message)messageQueue.remove();
                        byte[] buffer = msg.getMessage();

                        log.p("Transmitting data...");
                        // Stuffing happens before masking, so logTxBytes prints the stuffed
                        // plaintext, not the bytes on air.
                        buffer = stuffBytes(BleSerialConnection.this, buffer);
                        logTxBytes(BleSerialConnection.this, buffer, buffer.length);

                        // XOR the buffer with the key (in cycles of 9 bytes) before writing it to the FIFO
                        for (int i = 0, j = 0; i < buffer.length; i++)
                        {
                            // Key index runs 0..8 and wraps, so buffer byte 10 is XORed with key
                            // byte 1.
                            buffer[i] = (byte)(buffer[i] ^ xorKey[j++]);
                            if (j >= 9)
                                j = 0;
                        }

                        fifoCharacteristic.setValue(buffer);
                        // WRITE_TYPE_DEFAULT asks for a write with response, so
                        // onCharacteristicWrite fires once the peripheral answers and only then
                        // frees writeSemaphore.
                        fifoCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                        if (!gatt.writeCharacteristic(fifoCharacteristic))
                        {
                            // When the write cannot start, no callback will follow, so the permit
                            // is released here; otherwise the next acquire would block forever.
                            log.p("Transmission could not be started");
                            writeSemaphore.release();
                        }
                    }
                }
                catch (InterruptedException e)
                {
                    log.p("Sender was interrupted");
                    return;
                }
            }
        }
    }

    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            // Only successful discovery records characteristics and starts the notification chain;
            // a failing status is just logged, and listeners get no onConnected.
            if (status == BluetoothGatt.GATT_SUCCESS)
            {
                log.p("onServicesDiscovered SUCCESS");

                List<BluetoothGattService> services = gatt.getServices();

                for (BluetoothGattService service : services)
                {
                    if (SERIAL_SERVICE_UUID.compareTo(service.getUuid()) == 0)
                    {
                        log.p("Service SERIAL " + service.getUuid().toString());

                        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                        for (BluetoothGattCharacteristic characteristic : characteristics)
                        {
                            if (MODE_CHARACTERISTIC_UUID.compareTo(characteristic.getUuid()) == 0)
                            {
                                log.p("Characteristic MODE " + MODE_CHARACTERISTIC_UUID.toString());
                            }
                            else if (FIFO_CHARACTERISTIC_UUID.compareTo(characteristic.getUuid()) == 0)
                            {
                                fifoCharacteristic = characteristic;
                                // The descriptor may be absent, in which case it is null; only its
                                // presence is logged here.
                                fifoDescriptor = fifoCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID);
                                log.p("Characteristic FIFO " + FIFO_CHARACTERISTIC_UUID.toString() + " descriptor=" + (fifoDescriptor != null));
                            }
                            else if (CREDITS_CHARACTERISTIC_UUID.compareTo(characteristic.getUuid()) == 0)
                            {
                                creditsCharacteristic = characteristic;
                                creditsDescriptor = creditsCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID);
                                log.p("Characteristic CREDITS " + CREDITS_CHARACTERISTIC_UUID.toString() + " descriptor=" + (creditsDescriptor != null));
                            }
                            else
                            {
                                log.p("Characteristic " + characteristic.getUuid().toString());
                            }
                        }
                    }
                    else if (TIME_SERVICE_UUID.compareTo(service.getUuid()) == 0)
                    {
                        log.p("Service TIME " + service.getUuid().toString());

                        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                        for (BluetoothGattCharacteristic characteristic : characteristics)
                        {
                            if (COUNTER_CHARACTERISTIC_UUID.compareTo(characteristic.getUuid()) == 0)
                            {
                                log.p("Characteristic COUNTER " + COUNTER_CHARACTERISTIC_UUID.toString());
                            }
                            else
                            {
                                log.p("Characteristic " + characteristic.getUuid().toString());
                            }
                        }
                    }
                    else
                    {
                        log.p("Service " + service.getUuid().toString());
                    }
                }

                // Restarting at step 0 begins the notification chain; each later step is driven by
                // onDescriptorWrite.
                enableFifoStateMachine(BleSerialConnection.this, true);
            }
            else
            {
                log.p("onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            // Each notification carries one chunk, which may be a whole framed message or part of
            // one.
            byte[] buffer = characteristic.getValue();
            if (buffer != null)
            {
                // XOR the received bytes with the key (in cycles of 9 bytes)
                int j = 0;
                // j starts at 0 for every notification, so each chunk is unmasked from key offset
                // 0.
                for (int i = 0; i < buffer.length; i++)
                {
                    buffer[i] = (byte)(buffer[i] ^ Constants.XOR_KEY[j++]);
                    if (j >= 9)
                        j = 0;
                }

                // Check whether the buffer begins with the start frame
                byte[] prefix = Message.startFrame;
                boolean startsWithFrame = false;
                try
                {
                    // startsWithFrame becomes true only when every prefix byte matches. A buffer
                    // shorter than the prefix ends the loop early and leaves it false; for
                    // example, a 2-byte prefix matches when i reaches 1.
                    for (int i = 0; (i < prefix.length) && (i < buffer.length) && (buffer[i] == prefix[i]); i++) {
                        if (i == prefix.length - 1) {
                            startsWithFrame = true;
                            break;
                        }
                    }
                }
                catch (ArrayIndexOutOfBoundsException x)
                {
                    log.p("startsWith() failed with exception");
                }

                // A chunk holding both frames is delivered at once, whatever rxState holds,
                // replacing any partial data.
                if (startsWithFrame && endsWith(buffer, buffer.length, Message.endFrame))
                {
                    rxLength = 0;
                    rxLength = copyBytes(rxBuffer, rxLength, buffer, 0, buffer.length);
                    // Complete message
                    deliverReceivedMessage();
                }
                else
                {
                    switch (rxState)
                    {
                        case 0:
                            // In state 0, chunks that do not begin with the start frame are
                            // dropped.
                            if (startsWithFrame)
                            {
                                rxLength = 0;
                                rxLength = copyBytes(rxBuffer, rxLength, buffer, 0, buffer.length);
                                ++rxState;
                            }
                            break;
                        case 1:
                            // A new start frame in the middle of assembly discards the partial
                            // message collected so far.
                            if (startsWithFrame)
                                rxLength = 0;
                            rxLength = copyBytes(rxBuffer, rxLength, buffer, 0, buffer.length);
                            // If buffer ends with end frame
                            if (endsWith(rxBuffer, rxLength, Message.endFrame))
                            {
                                // Complete message
                                deliverReceivedMessage();
                            }
                            else if (rxLength >= rxBuffer.length)
                            {
                                rxState = 0;
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            log.p("Transmission complete");
            // The permit is returned whatever the status, so a failed write also lets the worker
            // continue.
            writeSemaphore.release();
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
        {
            // Every descriptor write completion advances the chain: after the FIFO descriptor it
            // posts the credits request, and after the credits descriptor it notifies listeners.
            enableFifoStateMachine(BleSerialConnection.this, false);
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState)
        {
            if (newState == BluetoothProfile.STATE_CONNECTED)
            {
                log.p("Connected to GATT server.");
                // Draining then releasing leaves exactly one permit, whatever count the previous
                // connection left behind.
                writeSemaphore.drainPermits();
                writeSemaphore.release();
                // Attempts to discover services after successful connection.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        log.p("Starting service discovery:" + gatt.discoverServices());
                    }
                });
            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED)
            {
                log.p("Disconnected from GATT server.");

                // Interrupting the worker makes its acquire throw InterruptedException, which ends
                // its loop.
                if (workerThread != null)
                    workerThread.interrupt();

                workerThread = null;

                // Close the GATT instance reported by this callback
                handler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // This closes the gatt object reported by this callback, which is the
                            // parameter and not the field.
                            if (gatt != null) {
                                gatt.disconnect();
                                gatt.close();
                            }
                        }
                        catch (NullPointerException e)
                        {
                            log.p("Close finished with errors");
                        }

                        // Listeners are notified on the handler thread after the GATT object is
                        // closed.
                        for (ConnectionListener listener : (CopyOnWriteArrayList<ConnectionListener>)connectionListeners) {
                            listener.onDisconnected();
                        }
                    }
                });
            }
            else
            {
                log.p("onConnectionStateChange with other status");
            }
        }
    };

    public Runnable enableFifoNotification = new Runnable()
    {
        public void run()
        {
            // Enables delivery locally, then writes the descriptor on the peripheral; completion
            // arrives in onDescriptorWrite, which advances the state machine.
            gatt.setCharacteristicNotification(fifoCharacteristic, true);
            fifoDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(fifoDescriptor);
        }
    };

    public Runnable enableCreditsNotification = new Runnable()
    {
        public void run()
        {
            gatt.setCharacteristicNotification(creditsCharacteristic, true);
            creditsDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(creditsDescriptor);
        }
    };

    /**
     * Trace: discovery calls this with true, so step 0 posts the FIFO enable after 200 ms and
     * moves to 1. The first descriptor write posts the credits enable and moves to 2. The second
     * descriptor write notifies every listener with onConnected.
     */
    public static void enableFifoStateMachine(BleSerialConnection connection, boolean initialTransition)
    {
        if (initialTransition)
            connection.fifoState = 0;

        switch (connection.fifoState)
        {
            case 0:
                connection.log.p("Enabling serial port...");
                connection.handler.postDelayed(connection.enableFifoNotification, 200);
                ++connection.fifoState;
                break;
            case 1:
                connection.handler.postDelayed(connection.enableCreditsNotification, 200);
                ++connection.fifoState;
                break;
            case 2:
                // Serial port enabled
                connection.log.p("Serial port enabled");

                for (ConnectionListener listener : (CopyOnWriteArrayList<ConnectionListener>)connection.connectionListeners) {
                    listener.onConnected();
                }
                break;
            default:
                // Reached only when fifoState holds a value outside 0..2.
                connection.log.p("enableFifoStateMachine - unknown state");
                break;
        }
    }

    public final void deliverReceivedMessage()
    {
        log.p("Rx: " + StringUtils.bytesToHex(rxBuffer, rxLength));

        // Look for stuffing required bytes
        int bytes = 0;
        int i = 2;

        // Counts frame-marker bytes in the window [2, rxLength-2); stepping i past each hit
        // resumes the scan on the following byte.
        while ((i = indexOfFrameMarker(rxBuffer, i, rxLength - 2)) != -1)
        {
            ++bytes;
            ++i;
        }

        if (bytes > 0)
        {
            log.p(String.format(Locale.ENGLISH,
                    "Stuffing bytes detected (%d). Removing...", bytes));

            // Remove stuffing bytes
            i = 2;
            for (int j = 0; j < bytes; j++)
            {
                // Each pass removes the byte that follows the next marker by shifting the tail
                // left by one. For example, S0 S1 a M 0 b E0 E1 (8 bytes) becomes S0 S1 a M b E0
                // E1 (7 bytes). The in-place copy works because the destination precedes the
                // source and copying runs upward.
                i = indexOfFrameMarker(rxBuffer, i, rxLength - 2) + 1;
                copyBytes(rxBuffer, i, rxBuffer, i + 1, rxLength);
                rxLength--;
            }
        }

        // Parse the received message
        Message msg = Message.fromBytes(rxBuffer, rxLength);
        // A null result is logged and nothing is delivered, but rxState is still reset below.
        if (msg == null)
            log.p("Failed validating received message");

        // Wait before delivering any message other than command 0xA0
        if ((msg != null) && ((msg.getCommand() & 0xff) != 0xa0))
        {
            try
            {
                // Delays delivery by 200 ms on the thread running the GATT callback, which also
                // delays handling of the next notification.
                Thread.sleep(200);
            }
            catch (InterruptedException e) { }
        }

        // Reset before the listener runs, so the next chunk is treated as the start of a new
        // message.
        rxState = 0;

        if (msg != null)
            messageListener.onSuccess(msg);
    }

    public static void logTxBytes(BleSerialConnection connection, byte[] buffer, int length)
    {
        // Logs indices 2 to length-4, numbered from 0, skipping the first two and last three
        // bytes; a 10-byte buffer logs i=2..6 as Tx[0]..Tx[4].
        for (int i = 2; i < (length - 3); i++) {
            byte b = buffer[i];
            connection.log.p(String.format(Locale.ENGLISH, "%s[%d] 0x%s - %s (%d)", "Tx", i - 2, StringUtils.byteToHex(b), StringUtils.byteToBits(b), b & 0xff));
        }
    }

    public static byte[] stuffBytes(BleSerialConnection connection, byte[] buffer)
    {
        int stuffingBytes = 0;
        int i = 2;
        // Uses the same window [2, length-2) as deliverReceivedMessage, so the receiver removes
        // exactly the zeros inserted here.
        while ((i = indexOfFrameMarker(buffer, i, buffer.length - 2)) != -1)
        {
            ++stuffingBytes;
            ++i;
        }

        if (stuffingBytes > 0)
        {
            connection.log.p(String.format(Locale.ENGLISH,
                    "Stuffing bytes needed (%d). Adding...", stuffingBytes));

            // Trace: S0 S1 a M b E0 E1 (7 bytes) has one marker at 3, so the new buffer is 8
            // bytes. Copying the head, a, M, then a 0, then b E0 E1 gives S0 S1 a M 0 b E0 E1.
            byte[] stuffedBuffer = new byte[buffer.length + stuffingBytes];
            // j is the next write position in stuffedBuffer, and i is the next unread position in
            // buffer.
            int j = copyBytes(stuffedBuffer, 0, buffer, 0, 2);
            i = 2;
            // Insert a 0 after each frame marker byte
            for (int k = 0; k < stuffingBytes; k++)
            {
                int indexOfFrameMarker = indexOfFrameMarker(buffer, i, buffer.length - 2);
                j = copyBytes(stuffedBuffer, j, buffer, i, indexOfFrameMarker - i + 1);
                stuffedBuffer[j++] = 0;
                i = indexOfFrameMarker + 1;
            }

            // Copies everything after the last marker, including the two trailing bytes outside
            // the scan window.
            copyBytes(stuffedBuffer, j, buffer, i, buffer.length - i);

            buffer = stuffedBuffer;
        }

        return buffer;
    }

    /**
     * Copies up to len bytes, stopping early at the end of either array, and returns dstBegin plus
     * the bytes copied. For example, dst of length 512 with dstBegin 510 and len 5 copies 2 bytes
     * and returns 512.
     */
    public static int copyBytes(byte[] dst, int dstBegin, byte[] src, int srcBegin, int len)
    {
        int dstIndex = dstBegin;
        int srcIndex = srcBegin;
        int countIndex = 0;
        while ((dstIndex < dst.length) && (srcIndex < src.length) && (countIndex < len)) {
            dst[dstIndex++] = src[srcIndex++];
            ++countIndex;
        }
        return dstBegin + countIndex;
    }

    /**
     * Searches the half-open range [srcFrom, srcTo) for the first byte of either frame and returns
     * -1 if none is found; srcTo at or below srcFrom returns -1 at once.
     */
    public static int indexOfFrameMarker(byte[] buffer, int srcFrom, int srcTo)
    {
        for (int i = srcFrom; i < srcTo; i++)
        {
            if ((buffer[i] == Message.startFrame[0]) || (buffer[i] == Message.endFrame[0])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares the last suffix.length bytes of buffer[0..length) with suffix; if length exceeds
     * the array, the exception is caught and false is returned.
     */
    public final boolean endsWith(byte[] buffer, int length, byte[] suffix)
    {
        try
        {
            if (suffix.length > length) {
                return false;
            }

            int j = length - 1;
            for (int i = suffix.length - 1; i >= 0; i--) {
                if (buffer[j] != suffix[i]) {
                    return false;
                }
                j--;
            }
            return true;
        }
        catch (ArrayIndexOutOfBoundsException x)
        {
            log.p("endsWith() failed with exception");
        }
        return false;
    }

    /**
     * Same teardown as the disconnected callback, but acts on the gatt field; listeners are
     * notified on the handler thread even when gatt is null.
     */
    public final void disconnect()
    {
        if (workerThread != null)
            workerThread.interrupt();

        workerThread = null;

        handler.post(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    if (gatt != null) {
                        gatt.disconnect();
                        gatt.close();
                    }
                }
                catch (NullPointerException e)
                {
                    log.p("Close finished with errors");
                }

                for (ConnectionListener listener : (CopyOnWriteArrayList<ConnectionListener>)connectionListeners) {
                    listener.onDisconnected();
                }
            }
        });
    }

    public BleSerialConnection(Context context, Log log)
    {
        this.fifoState = 0;
        this.rxState = 0;
        this.rxLength = 0;
        this.rxBuffer = new byte[512];
        this.context = context;
        this.log = log;
        this.connectionListeners = new CopyOnWriteArrayList();
        this.messageListener = null;
        this.scanListener = null;
        this.bluetoothAdapter = null;
        this.gatt = null;
        this.scanCallback = new ScanResultCallback();
        this.fifoCharacteristic = null;
        this.creditsCharacteristic = null;
        this.queueLock = new Object();
        this.messageQueue = new ConcurrentLinkedQueue();
        // Runnables posted here run on the main looper's thread.
        this.handler = new Handler(context.getMainLooper());
    }

    @Override
    public final void addConnectionListener(ConnectionListener listener)
    {
        connectionListeners.add(listener);
    }

    /**
     * Wraps each scan result's device in a BleDevice and forwards it; results are dropped while no
     * scan listener is set.
     */
    @TargetApi(21)
    public final class ScanResultCallback extends ScanCallback
    {
        @Override
        public final void onScanResult(int callbackType, ScanResult result)
        {
            if (scanListener != null)
            {
                BluetoothDevice device = result.getDevice();
                BleDevice bleDevice = new BleDevice(device);
                scanListener.onNewDeviceScanFound(bleDevice);
            }
        }
    }

    @Override
    public final void removeConnectionListener(ConnectionListener listener)
    {
        connectionListeners.remove(listener);
    }

    @Override
    public final void sendMessage(Message msg)
    {
        // Enqueue happens before release inside the lock, so the worker never takes a permit
        // before its message is present.
        synchronized (queueLock)
        {
            messageQueue.add(msg);
            semaphore.release();
        }
    }

    @Override
    public final void setMessageListener(BleMessageListener listener)
    {
        // Replaces any previous listener; deliverReceivedMessage passes each parsed message to it.
        messageListener = listener;
    }
}
