/*
 * Stand-in for the appliance, a gas water heater reached over Bluetooth LE. It is a device, not
 * part of the app: a plain stand-in written from the app's side of the link (BleSerialConnection,
 * PowerBusApi, PowerBusManager). Under Robolectric's Bluetooth shadows it shows up in a scan as
 * "BTWH-...", offers the serial GATT service (FIFO and CREDITS characteristics), unscrambles and
 * checks each PowerBus frame the app writes, answers it from the state it keeps (a write changes
 * what later reads and broadcasts report), checks the login code, and sends the 0xA0 broadcast
 * every few seconds. Frames are scrambled with crypto.Constants.XOR_KEY, as the app's are.
 */
package appliance;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import crypto.Constants;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class WaterHeaterStandIn
{
    static final UUID SERIAL_SERVICE = UUID.fromString("ff4396a6-50a8-4fc0-bcf6-228e82dfedb0");
    static final UUID FIFO = UUID.fromString("ff4396a6-50a8-4fc0-bcf6-228e82dfedb2");
    static final UUID CREDITS = UUID.fromString("ff4396a6-50a8-4fc0-bcf6-228e82dfedb3");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final int START = 0x7B, END = 0x7D, PIECE = 20, OWN_ADDRESS = 0x00;

    public final String name;
    public final String address;
    private final String code;

    /** Broadcast type-1 data bytes: temperatures, setpoint (5), flow, power, fan, air, gas, flue gas, pressure, mode (32), max code (33). */
    public final int[] live = {1, 15, 20, 40, 50, 45, 30, 10, 57, 60, 0x10, 0, 35, 50, 0, 0, 25, 12, 50, 11, 0, 0,
            40, 3, 0, 85, 0, 10, 44, 80, 0, 0, 1, 1};
    /** 1 sends type-1 broadcasts, 0 the shorter type-0 layout. */
    public volatile int broadcastType = 1;
    /** Seconds between broadcasts; 0 sends none until the app sets an interval (0xA1). */
    public volatile int broadcastSeconds = 2;
    /** Group 6 (settings) and group 2 items, each two bytes as read (high, low). */
    public final Map<Integer, Integer> settings = new HashMap<>();
    public final Map<Integer, Integer> group2 = new HashMap<>();
    public final List<Integer> errorHistory = new ArrayList<>(Arrays.asList(0xA7, 0xE9));
    /** One record per bath: gas (raw), water (L), duration. */
    public final List<int[]> lastBaths = new ArrayList<>();
    public volatile int cycles = 1520;
    public volatile int minutes = 5430;

    private final Set<String> pairedPhones = new HashSet<>();
    private String phoneAsking = "";
    private int lastRequestId;
    private final ScheduledExecutorService link = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "appliance link");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothGattCharacteristic notified = new BluetoothGattCharacteristic(FIFO, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private ScheduledFuture<?> broadcasts;

    public WaterHeaterStandIn(String name, String address, String code)
    {
        this.name = name;
        this.address = address;
        this.code = code;
        int[][] items = {{0x00, 0}, {0x01, 0}, {0x02, 0}, {0x03, 1}, {0x04, 0}, {0x05, 0}, {0x06, 20}, {0x07, 20},
                {0x08, 20}, {0x09, 20}, {0x0A, 20}, {0x0B, 20}, {0x0C, 20}, {0x10, 0}, {0x11, 0}, {0x12, 0},
                {0x13, 0}, {0x14, 5}, {0x15, 0}, {0x16, 1}, {0x17, 0}, {0x6B, 45 << 8 | 30}, {0x6D, 60 << 8 | 20}};
        for (int[] item : items)
            settings.put(item[0], item[1]);
        int[][] readings = {{0x02, 5 << 8}, {0x0E, 0}, {0x1B, 12 << 8}, {0x1D, 20 << 8 | 50}, {0x1E, 35 << 8},
                {0x61, 250 << 8}, {0x62, 0}};
        for (int[] item : readings)
            group2.put(item[0], item[1]);
        lastBaths.add(new int[] {120, 40, 6});
        lastBaths.add(new int[] {300, 95, 12});
    }

    /** Makes the appliance visible to scans of the phone's adapter, which must be on. */
    public BluetoothDevice putInRange(Context context)
    {
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos()));
        return device;
    }

    public void leaveRange()
    {
        link.shutdownNow();
    }

    private void connected(BluetoothGatt newGatt)
    {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERIAL_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : new UUID[] {FIFO, CREDITS})
        {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
            shadow.allowCharacteristicNotification(characteristic);
        }
        shadow.addDiscoverableService(service);
        gatt = newGatt;
        app = shadow.getGattCallback();
        shadow.setGattCallback(new DeviceSide());
        // After connectGatt has returned, as a real link comes up
        main.post(() -> shadow.notifyConnection(address));
    }

    /** The phone's calls reach the appliance here, then go on to the app's callback. */
    private final class DeviceSide extends BluetoothGattCallback
    {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState)
        {
            // A dropped link stops the broadcasts, because schedule(0) cancels them and schedules
            // none.
            if (newState == BluetoothProfile.STATE_DISCONNECTED)
                schedule(0);
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status)
        {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status)
        {
            if (FIFO.equals(descriptor.getCharacteristic().getUuid())
                    && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE))
                schedule(broadcastSeconds);
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status)
        {
            // The bytes are cloned here because the characteristic's value can change before the
            // link thread gets to this write.
            byte[] written = characteristic.getValue().clone();
            link.execute(() -> received(written));
            app.onCharacteristicWrite(g, characteristic, status);
        }
    }

    private synchronized void schedule(int seconds)
    {
        if (broadcasts != null)
            broadcasts.cancel(false);
        // The first broadcast goes out at once (initial delay 0). A value of 0 or less only
        // cancels the running broadcasts.
        broadcasts = seconds > 0 ? link.scheduleWithFixedDelay(this::broadcast, 0, seconds, TimeUnit.SECONDS) : null;
    }

    private static byte[] scramble(byte[] bytes)
    {
        byte[] out = bytes.clone();
        for (int i = 0; i < out.length; i++)
            out[i] ^= Constants.XOR_KEY[i % 9];
        return out;
    }

    /** One written frame: unscrambled, unstuffed, checked; a frame that fails gets no answer. */
    private void received(byte[] written)
    {
        byte[] raw = scramble(written);
        int n = raw.length;
        // Nine bytes is the shortest frame: two start bytes, four header bytes, a checksum and two
        // end bytes. A shorter frame, or one without the doubled markers, is dropped.
        if (n < 9 || raw[0] != START || raw[1] != START || raw[n - 2] != END || raw[n - 1] != END)
            return;
        List<Integer> body = new ArrayList<>();
        for (int i = 2; i < n - 2; i++)
        {
            body.add(raw[i] & 0xFF);
            // Each start or end byte inside the body is followed by a stuffed 0, which is skipped
            // here, so the pair 7B 00 reads as one 0x7B.
            if (raw[i] == START || raw[i] == END)
                i++;
        }
        int sum = 0;
        for (int i = 0; i < body.size() - 1; i++)
            sum += body.get(i);
        // The last body byte must equal the low byte of the sum of the others. For example, 0x21,
        // 0x05, 0xD2 and 0x06 sum to 0xFE.
        if (body.size() < 5 || (sum & 0xFF) != body.get(body.size() - 1))
            return;
        int[] data = new int[body.size() - 5];
        for (int i = 0; i < data.length; i++)
            data[i] = body.get(4 + i);
        lastRequestId = body.get(2);
        int[] answer = answer(body.get(3), data);
        // The answer swaps sender and receiver and keeps the request's id and command.
        if (answer != null)
            send(body.get(1), body.get(0), lastRequestId, body.get(3), answer);
        if (body.get(3) == 0xD3)
            broadcast();
    }

    private int[] answer(int command, int[] data)
    {
        switch (command)
        {
            case 0xA2:
                return login(data);
            case 0xD2:
            {
                List<Integer> out = new ArrayList<>();
                for (int i = 1; i < data.length; i++)
                    for (int b : read(data[0], data[i]))
                        out.add(b);
                return out.stream().mapToInt(Integer::intValue).toArray();
            }
            case 0xD3:
            {
                // Data holds a group, then triples of item, an unused byte and a value. The status
                // is 1 only if at least one triple is present and every write in it is accepted.
                int status = data.length >= 4 ? 1 : 0;
                for (int i = 1; i + 2 < data.length; i += 3)
                    status &= write(data[0], data[i], data[i + 2]);
                return new int[] {data.length > 1 ? data[1] : 0, status};
            }
            case 0xD7:
                return errorHistory.stream().mapToInt(Integer::intValue).toArray();
            case 0xD8:
                return data.length == 0 ? null : data[0] == 1 ? new int[] {1, 0, 0x12, 0x34} : new int[] {data[0], 1, 0x05, 0x67};
            case 0xB0:
                return data.length == 0 ? null : data[0] == 2 ? counters() : baths();
            case 0xA1:
                broadcastSeconds = data.length > 1 ? data[1] : 0;
                schedule(broadcastSeconds);
                return new int[] {1};
            case 0xDE:
                return new int[] {1};
            default:
                return null;
        }
    }

    /** 0x07: the phone's adapter address, known once its code was right; 0x08: the six code digits. */
    private int[] login(int[] data)
    {
        if (data.length != 7)
            return new int[] {data.length > 0 ? data[0] : 0, 0};
        if (data[0] == 0x07)
        {
            phoneAsking = Arrays.toString(data);
            // 1 if this address has already given the right code, 2 if the code is still needed.
            return new int[] {0x07, pairedPhones.contains(phoneAsking) ? 1 : 2};
        }
        boolean right = data[0] == 0x08;
        for (int i = 0; i < 6; i++)
            right &= data[i + 1] == Character.digit(code.charAt(i), 16);
        if (right)
            pairedPhones.add(phoneAsking);
        else // a wrong code drops the link once the answer is out (this link thread sends it first)
        {
            // The empty task runs on the single link thread only after the current one, which
            // sends the answer, has finished. The main thread waits up to two seconds for it and
            // keeps the link if the wait fails.
            Future<?> answered = link.submit(() -> { });
            main.postDelayed(() -> {
                try
                {
                    answered.get(2, TimeUnit.SECONDS);
                }
                catch (Exception e)
                {
                    return;
                }
                shadowOf(gatt).notifyDisconnection(address);
            }, 500);
        }
        return new int[] {data[0], right ? 1 : 0};
    }

    private int[] read(int group, int item)
    {
        if (group == 2 && item == 0x27)
            return new int[] {item, live[17], live[16]};
        if (group == 2 && (item == 0x28 || item == 0x2B))
            return item == 0x28 ? new int[] {item, live[18], live[19]} : new int[] {item, live[22], live[23]};
        Integer value = (group == 6 ? settings : group2).get(item);
        return value == null ? new int[0] : new int[] {item, value >> 8, value & 0xFF};
    }

    private int write(int group, int item, int value)
    {
        if (group == 2 && (item == 0x55 || item == 0x06))
            live[item == 0x55 ? 5 : 32] = value;
        else if (group == 2 && group2.containsKey(item))
            group2.put(item, value << 8);
        else if (group == 6 && settings.containsKey(item) && item <= 0x17)
        {
            // The setpoint is kept in the unit shown, so a unit change converts it
            if (item == 0x04 && value != settings.get(item))
                live[5] = value == 1 ? Math.round(live[5] * 9 / 5f + 32) : Math.round((live[5] - 32) * 5 / 9f);
            settings.put(item, value);
        }
        else
            return 0;
        if (group == 2 && item == 0x1E)
            live[13] = value;
        return 1;
    }

    private int[] counters()
    {
        // Each counter is sent as four bytes, high byte first, so 1520 cycles gives 0, 0, 0x05,
        // 0xF0.
        return new int[] {2, cycles >>> 24, cycles >> 16 & 0xFF, cycles >> 8 & 0xFF, cycles & 0xFF, 0,
                minutes >>> 24, minutes >> 16 & 0xFF, minutes >> 8 & 0xFF, minutes & 0xFF};
    }

    private int[] baths()
    {
        int[] out = new int[2 + 6 * lastBaths.size()];
        out[0] = 3;
        for (int r = 0; r < lastBaths.size(); r++)
            for (int f = 0; f < 3; f++)
            {
                // Each field is sent as two bytes, high then low, with out[1] left at 0. A gas
                // value of 300 gives 1, 44.
                out[2 + 6 * r + 2 * f] = lastBaths.get(r)[f] >> 8;
                out[3 + 6 * r + 2 * f] = lastBaths.get(r)[f] & 0xFF;
            }
        return out;
    }

    private void broadcast()
    {
        int[] data = live.clone();
        if (broadcastType == 0)
        {
            // The 23-byte type-0 layout takes the first bytes of live, then moves selected type-1
            // bytes into the slots it uses.
            data = Arrays.copyOf(live, 23);
            data[0] = 0;
            data[12] = 0;
            data[13] = live[12];
            data[14] = live[13];
            data[16] = live[32];
            data[17] = live[33];
            data[21] = live[28];
            data[22] = live[29];
        }
        // An id that no request in flight or queued uses
        send(OWN_ADDRESS, 0x21, (lastRequestId + 0x80) & 0xFF, 0xA0, data);
    }

    /** Frames, stuffs and scrambles a message, then notifies it in pieces of at most 20 bytes. */
    private void send(int sender, int receiver, int id, int command, int[] data)
    {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(START);
        frame.write(START);
        int sum = 0;
        int[] header = {sender, receiver, id, command};
        for (int[] part : new int[][] {header, data})
            for (int b : part)
            {
                sum += b;
                stuffed(frame, b);
            }
        stuffed(frame, sum & 0xFF);
        frame.write(END);
        frame.write(END);
        byte[] bytes = frame.toByteArray();
        for (int from = 0; from < bytes.length; from += PIECE)
        {
            // The key index restarts at 0 for each piece, because scramble counts from the start
            // of the array it is given. A 45-byte frame goes out as 20, 20 and 5 bytes.
            byte[] piece = scramble(Arrays.copyOfRange(bytes, from, Math.min(bytes.length, from + PIECE)));
            notified.setValue(piece);
            app.onCharacteristicChanged(gatt, notified, piece);
        }
    }

    private static void stuffed(ByteArrayOutputStream frame, int b)
    {
        frame.write(b);
        if (b == START || b == END)
            frame.write(0);
    }
}
