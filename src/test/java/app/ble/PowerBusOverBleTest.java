/*
 * Runs BleSerialConnection, PowerBusApi and PowerBusManager against a WaterHeaterStandIn under
 * Robolectric, and checks the link's framing by feeding frames straight into the connection's GATT
 * callback. setUp enables the adapter and puts the appliance in range; scan() must come before
 * connect(), which needs the device scan() returns and starts the worker thread that tearDown
 * interrupts. Answers come back through Outcome, a future that any listener type completes, so the
 * test thread blocks in value() until a result, an error or the 15-second limit.
 */
package app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import appliance.WaterHeaterStandIn;
import com.bosch.common.listeners.BooleanListener;
import com.bosch.common.listeners.FloatListener;
import com.bosch.common.listeners.IntListener;
import com.bosch.common.listeners.SetListener;
import com.bosch.common.log.Log;
import com.bosch.common.models.Message;
import com.bosch.powerbus.api.PowerBusApi;
import com.bosch.powerbus.api.PowerBusManager;
import com.bosch.powerbus.api.interfaces.BleMessageListener;
import com.bosch.powerbus.api.interfaces.BleMessageListener.ERROR_CODE;
import com.bosch.powerbus.api.interfaces.ConnectionListener;
import crypto.Constants;
import devices.BleDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * BleSerialConnection, PowerBusApi and PowerBusManager joined as Base.initBleConnection joins them,
 * scanning and connecting as BleConnectionController does, against the appliance stand-in; and the link's
 * framing rules (checksum, stuffing, pieces, answer ids, timeouts and retries). The jobs through the facade:
 * PowerBusFacadeTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerBusOverBleTest {
    private static final String CODE = "12AB34";

    /**
     * Connection events in the order the listener receives them; connect() expects exactly one
     * "connected" entry.
     */
    private final List<String> link = new CopyOnWriteArrayList<>();
    private WaterHeaterStandIn appliance;
    private BluetoothAdapter adapter;
    private BleSerialConnection connection;
    private PowerBusApi api;
    private PowerBusManager manager;

    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        appliance = new WaterHeaterStandIn("BTWH-0001", "00:1A:7D:DA:71:13", CODE);
        appliance.putInRange(context);
        Log log = line -> { };
        connection = new BleSerialConnection(context, log);
        // The two ints are the answer timeout in seconds and the retry count, as quickApi's
        // parameters show: 6 s and 5 retries allow about 30 s of retrying, longer than Outcome's
        // 15-second wait.
        api = new PowerBusApi(connection, (byte) 0x21, (byte) 0x00, (byte) 0xAB, 6, 5, log);
        manager = new PowerBusManager(api, log);
        connection.addConnectionListener(new ConnectionListener() {
            @Override
            public void onConnected() {
                link.add("connected");
            }

            @Override
            public void onDisconnected() {
                link.add("disconnected");
            }
        });
    }

    @After
    public void tearDown() {
        appliance.leaveRange();
        // Only connect() starts a worker; tests that use quickApi or only the GATT callback leave
        // it null.
        if (connection.workerThread != null)
            connection.workerThread.interrupt();
    }

    private BleDevice scan() {
        List<BleDevice> found = new ArrayList<>();
        // scanListener and bluetoothAdapter are set directly and StartScanTask is posted to the
        // connection's handler; idle() then runs the posted work on the main looper before the
        // results are counted.
        connection.scanListener = found::add;
        connection.bluetoothAdapter = adapter;
        connection.handler.post(new StartScanTask(connection));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one device is expected, the appliance put in range in setUp.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private void connect(BleDevice device) {
        // The semaphore is replaced before the worker thread starts, so each test's worker begins
        // with zero permits.
        connection.semaphore = new Semaphore(0);
        connection.workerThread = new Thread(connection.new ConnectionWorker());
        connection.workerThread.start();
        connection.handler.post(new ConnectTask(connection, device));
        // idleFor moves the main looper's clock on by one second, so posts delayed within that
        // second run as well as those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One "connected" and no "disconnected": a drop or reconnect during that second would add
        // entries.
        assertEquals(Arrays.asList("connected"), link);
    }

    /**
     * Reads the unit type (0 at start), writes 1, then reads again; the second read returning 1
     * shows the write reached the appliance.
     */
    @Test
    public void aWrittenSettingIsWhatTheNextReadReturns() throws Exception {
        connect(scan());
        Outcome before = new Outcome();
        manager.requestApplianceUnitType(before);
        assertEquals(0, before.value());
        Outcome write = new Outcome();
        manager.sendApplianceMeasureUnit(write, 1);
        assertEquals("done", write.value());
        Outcome after = new Outcome();
        manager.requestApplianceUnitType(after);
        assertEquals(1, after.value());
    }

    @Test
    public void cachedReadsWaitForTheBroadcastAndKeepToItsType() throws Exception {
        // Set before connect(), so no broadcast has arrived when the first cached read runs.
        appliance.broadcastSeconds = 0;
        appliance.broadcastType = 0;
        connect(scan());
        Outcome none = new Outcome();
        manager.requestIonizationStatus(none);
        // With no broadcast received yet, the cached read ends in onError with DataNotAvailable.
        assertEquals("error: DataNotAvailable", none.value());

        CountDownLatch broadcast = new CountDownLatch(1);
        // The observer is set before the interval is sent, so the first broadcast cannot pass
        // uncounted.
        api.setBroadcastObserver(message -> broadcast.countDown());
        Outcome interval = new Outcome();
        manager.sendBroadcastFrequency(interval, 2);
        assertEquals("done", interval.value());
        assertTrue(broadcast.await(10, TimeUnit.SECONDS));

        Outcome flow = new Outcome();
        manager.requestWaterFlow(flow);
        assertEquals(5.7f, flow.value());
        Outcome flueGas = new Outcome();
        manager.requestFlueGas(flueGas);
        // Both reads come after the same type-0 broadcast: flow answers with its value, while the
        // flue-gas read ends in an error.
        assertEquals("error: Flue Gas sensor not available", flueGas.value());
    }

    /**
     * The throwing listener belongs to the first request; the gas-type request sent after it must
     * still get its answer, so one listener's exception must not stop later answers from being
     * handled.
     */
    @Test
    public void anAnswerCallbackThatThrowsDoesNotStopTheRequestsAfterIt() throws Exception {
        connect(scan());
        manager.requestCountryVariant(new IntListener() {
            @Override
            public void onSuccess(int value) {
                throw new IllegalStateException("screen already closed");
            }

            @Override
            public void onError(String msg) {
            }
        });
        Outcome gas = new Outcome();
        manager.requestGasType(gas);
        assertEquals(0, gas.value());
    }

    @Test
    public void aReceivedFrameFailingItsChecksumOrMissingItsLastPieceIsDroppedAndTheNextOneArrives() {
        List<Message> delivered = new ArrayList<>();
        connection.setMessageListener(new BleMessageListener() {
            @Override
            public void onSuccess(Message message) {
                delivered.add(message);
            }

            @Override
            public void onFailure(Message message, ERROR_CODE errorCode) {
            }
        });
        // The third header byte is the answer id, as adcAnswer's id parameter shows.
        Message message = new Message((byte) 0x00, (byte) 0x21, (byte) 0x42, (byte) 0xA0);
        // Fourteen data bytes make the frame span more than one 20-byte piece in notifyInPieces.
        for (int b : new int[] {1, 0x7B, 0x7D, 0xFF, 0xFE, 0x80, 0x7B, 0x90, 0x10, 0x20, 0x30, 0x40, 0x50, 0x60})
            message.appendData((byte) b);
        byte[] frame = BleSerialConnection.stuffBytes(connection, message.getMessage());
        byte[] corrupt = frame.clone();
        // Flipping the low bit of one byte makes the checksum fail; that frame must be dropped
        // without leaving bytes that spoil the intact frame sent next.
        corrupt[6] ^= 0x01;

        notifyInPieces(corrupt);
        notifyInPieces(frame);
        // One delivery only: the corrupt frame added nothing.
        assertEquals(1, delivered.size());
        assertArrayEquals(message.getData(), delivered.get(0).getData());

        // a frame whose last piece is lost: the next frame starts afresh
        notifyInPieces(Arrays.copyOf(frame, 20));
        notifyInPieces(frame);
        // Two in all, not three: the truncated frame's 20 bytes were dropped, not joined to the
        // next frame.
        assertEquals(2, delivered.size());
    }

    /** An api with short attempts on the link: what it hands the link is counted (one permit a frame), not written. */
    private PowerBusApi quickApi(int timeoutSeconds, int retries) {
        PowerBusApi quick = new PowerBusApi(connection, (byte) 0x21, (byte) 0x00, (byte) 0xAB, timeoutSeconds, retries, line -> { });
        // No ConnectionWorker runs for this api, so nothing takes the permits and availablePermits
        // equals the number of frames sent.
        connection.semaphore = new Semaphore(0);
        // Called by hand, as no connection event comes without connect().
        quick.onConnected();
        return quick;
    }

    @Test
    public void anUnansweredRequestIsSentOnceEachTimeoutUntilTheRetriesRunOut() throws Exception {
        PowerBusApi quick = quickApi(1, 3);
        Outcome adc = new Outcome();
        long start = System.nanoTime();
        // With retries 3 and a 1 s timeout there are three sends, each followed by a 1 s wait, so
        // the Timeout failure comes no sooner than 3 s and leaves 3 permits.
        quick.readAdc(adc, new byte[] {1});
        assertEquals(ERROR_CODE.Timeout, adc.value());
        assertTrue(System.nanoTime() - start >= TimeUnit.SECONDS.toNanos(3));
        assertEquals(3, connection.semaphore.availablePermits());
    }

    @Test
    public void anAnswerCountsOnlyUnderTheIdOfTheAttemptInFlight() throws Exception {
        PowerBusApi quick = quickApi(2, 2);
        Outcome adc = new Outcome();
        quick.readAdc(adc, new byte[] {1});
        // Polls for up to 60 × 50 ms = 3 s until the second attempt, due after the first 2-second
        // timeout, has been handed to the link.
        for (int wait = 0; wait < 60 && connection.semaphore.availablePermits() < 2; wait++)
            Thread.sleep(50);
        assertEquals("sent again under id 1", 2, connection.semaphore.availablePermits());

        // Id 0 answers the first attempt, id 1 the retry now in flight.
        notifyInPieces(adcAnswer(0, 0x11));
        assertFalse("a late answer to the first attempt", adc.isDone());
        notifyInPieces(adcAnswer(1, 0x22));
        // The answer's data is [1, value], so index 1 holds 0x22 from the id-1 answer.
        assertEquals(0x22, ((Message) adc.value()).getData()[1]);
    }

    private byte[] adcAnswer(int id, int value) {
        Message answer = new Message((byte) 0x00, (byte) 0x21, (byte) id, (byte) 0xD1);
        answer.appendData((byte) 1);
        answer.appendData((byte) value);
        // Stuffed by the same routine the connection uses for outgoing frames, so the receive path
        // gets a well-formed frame.
        return BleSerialConnection.stuffBytes(connection, answer.getMessage());
    }

    /** As the appliance sends: pieces of at most 20 bytes, each scrambled from the key's start. */
    private void notifyInPieces(byte[] frame) {
        BluetoothGattCharacteristic fifo = new BluetoothGattCharacteristic(BleSerialConnection.FIFO_CHARACTERISTIC_UUID, 0, 0);
        for (int from = 0; from < frame.length; from += 20) {
            byte[] piece = Arrays.copyOfRange(frame, from, Math.min(frame.length, from + 20));
            for (int i = 0; i < piece.length; i++)
                piece[i] ^= Constants.XOR_KEY[i % 9];
            fifo.setValue(piece);
            // The piece goes straight into the GATT callback on the test thread, so delivery is
            // complete when notifyInPieces returns, as the assertions right after it rely on.
            connection.gattCallback.onCharacteristicChanged(null, fifo);
        }
    }

    /** What a listener reported: the value or answer, "done", the failure code, or "error: " and the message. */
    private static final class Outcome extends CompletableFuture<Object>
            implements FloatListener, IntListener, BooleanListener, SetListener, BleMessageListener {
        Object value() throws Exception {
            // Throws TimeoutException after 15 s, which fails the test instead of leaving it
            // blocked.
            return get(15, TimeUnit.SECONDS);
        }

        @Override
        public void onSuccess(Float value) {
            complete(value);
        }

        @Override
        public void onSuccess(int value) {
            complete(value);
        }

        @Override
        public void onSuccess(Boolean value) {
            complete(value);
        }

        @Override
        public void onSuccess() {
            complete("done");
        }

        @Override
        public void onSuccess(Message answer) {
            complete(answer);
        }

        @Override
        public void onFailure(Message message, ERROR_CODE errorCode) {
            complete(errorCode);
        }

        @Override
        public void onError(String msg) {
            complete("error: " + msg);
        }
    }
}
