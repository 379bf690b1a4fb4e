/*
 * Queues command messages to a Connection and sends them one at a time, matching each answer to
 * its caller's BleMessageListener by message id. A command is queued and its listener registered
 * under messageListenerMap's lock. sendMessageToConnection sends the head of the queue only when
 * no currentMessage awaits an answer, and onSuccess, onFailure or a final timeout clears it and
 * sends the next. A RetryTask scheduled for each send resends the message under a fresh id until
 * the retry budget is used up. Incoming 0xA0 messages that answer no request are kept as the
 * latest type 0 and type 1 broadcasts and passed to an optional observer. Commands require
 * onConnected to have run; the typed overloads check their arguments and report rejections through
 * the listener instead of sending.
 */
package com.bosch.powerbus.api;

import com.bosch.common.log.Log;
import com.bosch.common.models.GasType;
import com.bosch.common.models.Message;
import com.bosch.common.models.TemperatureUnit;
import com.bosch.common.utils.StringUtils;
import com.bosch.powerbus.api.interfaces.BleMessageListener;
import com.bosch.powerbus.api.interfaces.Connection;
import com.bosch.powerbus.api.interfaces.ConnectionListener;
import com.bosch.powerbus.api.utils.MessageIdGenerator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("UnusedReturnValue")
public class PowerBusApi implements ConnectionListener, BleMessageListener
{
    /**
     * Receives every incoming 0xA0 message that matches no pending request, and is called while
     * both this object's monitor and messageListenerMap's lock are held.
     */
    public interface BroadcastObserver
    {
        void broadcastUpdate(Message message);
    }

    /**
     * Timeout handler for one send attempt, where retryCount is the zero-based attempt number.
     */
    public final class RetryTask implements Runnable
    {
        public int retryCount;
        public Message message;

        public RetryTask(int index, Message message)
        {
            retryCount = index;
            this.message = message;
        }

        @Override
        public void run()
        {
            synchronized (messageListenerMap)
            {
                byte messageId = message.getMessageId();
                // Removing the listener under the current id claims the message; if an answer
                // already took the listener, nothing is left to retry and the task does nothing.
                BleMessageListener listener = messageListenerMap.remove(messageId);
                if (listener != null)
                {
                    // retries counts total attempts. With retries 3, tasks 0 and 1 resend and task
                    // 2 fails, so the caller gets Timeout after three sends and 3 × timeout
                    // seconds; with retries of 1 or less, the first timeout fails without a
                    // resend.
                    if (retryCount >= retries - 1)
                    {
                        listener.onFailure(message, ERROR_CODE.Timeout);
                        // Clearing currentMessage before sendMessageToConnection lets the next
                        // queued message go out.
                        currentMessage = null;
                        sendMessageToConnection();
                    }
                    else
                    {
                        // A fresh id means a late answer to the old id finds no listener and
                        // cannot complete the resent message.
                        byte oldMessageId = messageId;
                        byte newMessageId = MessageIdGenerator.next();
                        log.p("Timeout... Updating message ID and retrying... [old:" + oldMessageId + "][new:" + newMessageId + "]");
                        message.setMessageId(newMessageId);
                        // The next timer is scheduled and the listener re-registered while the map
                        // lock is held, so an answer to the resend waits for the lock until the
                        // listener is back under its new id.
                        scheduledExecutor.schedule(new RetryTask(retryCount + 1, message), timeout, TimeUnit.SECONDS);
                        connection.sendMessage(message);
                        messageListenerMap.put(newMessageId, listener);
                    }
                }
            }
        }
    }

    /**
     * Sends a second setParam with value 0 for the stored group and parameter once its scheduled
     * delay has passed, unless it was canceled first.
     */
    public final class SparkOffTask implements Runnable
    {
        /**
         * Volatile because setParam sets it on a caller thread while run reads it on the scheduler
         * thread; run also sets it at the end, so setParam treats a finished task like a canceled
         * one and may schedule a new one.
         */
        public volatile boolean canceled = false;

        public byte command;
        public byte parameter;

        /**
         * Handles only the outcome of the automatic send; no caller of setParam is told about it.
         */
        public BleMessageListener resultListener = new BleMessageListener()
        {
            @Override
            public void onSuccess(Message answer)
            {
                log.p("Spark State automatic disable succeeded");
            }

            @Override
            public void onFailure(Message answer, ERROR_CODE reason)
            {
                log.p("Spark State automatic disable failed - " + reason.name());
            }
        };

        public SparkOffTask(byte command, byte param)
        {
            this.command = command;
            this.parameter = param;
        }

        @Override
        public void run()
        {
            if (canceled)
            {
                log.p("Spark State automatic disable - canceled");
            }
            else
            {
                log.p("Spark State automatic disable - send");

                try
                {
                    // The value 0 passes through setParam's 0x62 branch, which marks this task
                    // canceled and clears sparkOff before the message is queued.
                    setParam(resultListener, command, parameter, (byte) 0x00, (byte) 0x00);
                }
                catch (NotConnectedException nce)
                {
                    log.p("Spark State automatic disable failed - Not Connected");
                }
            }
            canceled = true;
        }
    }

    /**
     * Selects which cached broadcast getPeriphData(BroadcastType) returns; only TYPE_0 and TYPE_1
     * are ever cached, so TYPE_3 yields null.
     */
    public enum BroadcastType
    {
        TYPE_0(0x00),
        TYPE_1(0x01),
        TYPE_3(0x03);

        private int value;

        private BroadcastType(int broadcastTypeValue)
        {
            value = broadcastTypeValue;
        }

        public int getValue()
        {
            return value;
        }
    }

    private Connection connection;
    private Log log;
    /**
     * Source and destination bytes for every Message built here; receiverLogin replaces receiver
     * only in accessoryHandler when login is true.
     */
    private byte sender;
    private byte receiver;
    private byte receiverLogin;
    private BroadcastObserver broadcastObserver;

    /**
     * Set by onConnected and cleared by onDisconnected; canSendOrThrow reads it from caller
     * threads.
     */
    private volatile boolean isConnected;
    /**
     * The one message that has been sent and awaits an answer or timeout; while it is non-null,
     * sendMessageToConnection leaves the queue untouched.
     */
    private volatile Message currentMessage;
    private volatile Queue<Message> messageOutQueue;
    /**
     * Pending listeners keyed by message id. The map is also the lock that guards the queue,
     * currentMessage and the send path, and the HashMap depends on that lock.
     */
    private final Map<Byte, BleMessageListener> messageListenerMap;
    /**
     * A single thread runs every RetryTask and SparkOffTask in scheduled order.
     */
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Latest unsolicited 0xA0 messages whose first data byte was 0x00 or 0x01; null until one
     * arrives and again after a disconnect.
     */
    private Message broadcastType0;
    private Message broadcastType1;

    private TemperatureUnit unit;

    /**
     * Null until setGasType, or an answer with a known code to getUnitAndGasFromDevice, sets it.
     */
    private GasType gasType;

    /**
     * Seconds each send attempt waits before its RetryTask runs; retries is the total number of
     * attempts per message, resends included.
     */
    private int timeout;
    private int retries;

    /**
     * Pending automatic turn-off armed by setParam for group 0x02, parameter 0x62, or null.
     */
    private volatile SparkOffTask sparkOff;

    public PowerBusApi(Connection connection,
                       byte sender,
                       byte receiver,
                       byte receiverLogin,
                       int timeout,
                       int retries,
                       Log log)
    {
        this.connection = connection;
        this.sender = sender;
        this.receiver = receiver;
        this.receiverLogin = receiverLogin;
        this.timeout = timeout;
        this.retries = retries;
        this.log = log;

        isConnected = false;
        currentMessage = null;
        messageOutQueue = new ConcurrentLinkedQueue<>();
        messageListenerMap = new HashMap<>();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        broadcastType0 = null;
        broadcastType1 = null;
        // Celsius until the device's answer or setUnit changes it.
        unit = TemperatureUnit.C;

        // Registering this object lets the connection report state changes and incoming messages
        // through onConnected, onDisconnected, onSuccess and onFailure below.
        connection.addConnectionListener(this);
        connection.setMessageListener(this);
    }

    /**
     * Either returns true or throws; callers ignore the result and use it only as a guard. The
     * exception message shows the command byte in hex.
     */
    private boolean canSendOrThrow(byte cmd) throws NotConnectedException
    {
        if (!isConnected)
        {
            throw new NotConnectedException(String.format(Locale.ENGLISH, "Device is not connected. Could not send command %s.", StringUtils.byteToHex(cmd)));
        }

        return true;
    }

    private void sendMessageToConnection()
    {
        synchronized (messageListenerMap)
        {
            // Only one message is in flight at a time; a new one goes out only after success,
            // failure or the final timeout sets currentMessage back to null.
            if (currentMessage == null)
            {
                if (!messageOutQueue.isEmpty())
                {
                    currentMessage = messageOutQueue.remove();
                    // Attempt 0 starts the timer. The task runs after timeout seconds whether or
                    // not an answer came, and it finds no listener if one did.
                    RetryTask timeoutTask = new RetryTask(0, currentMessage);
                    scheduledExecutor.schedule(timeoutTask, timeout, TimeUnit.SECONDS);
                    connection.sendMessage(currentMessage);
                }
            }
        }
    }

    private void sendMessage(byte msgId,  Message message, BleMessageListener listener)
    {
        synchronized (messageListenerMap)
        {
            // The enqueue and the listener registration happen in one locked step, so the listener
            // is in the map before the message can be sent.
            messageOutQueue.add(message);
            messageListenerMap.put(msgId, listener);
            sendMessageToConnection();
        }
    }

    /**
     * Generic path for the raw-array commands: checks the connection, takes a new id and appends
     * the parameters in order without validation. An empty array sends the command with no data.
     */
    private void sendMessage(byte cmd, BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        canSendOrThrow(cmd);

        byte messageId = MessageIdGenerator.next();
        Message message = new Message(sender, receiver, messageId, cmd);
        for (byte parameter : parameters)
        {
            message.appendData(parameter);
        }

        sendMessage(messageId, message, listener);
    }

    @Override
    public synchronized void onConnected()
    {
        // Runs before isConnected is set; every command method checks isConnected before it draws
        // an id.
        MessageIdGenerator.init();
        isConnected = true;
    }

    @Override
    public synchronized void onDisconnected()
    {
        // Cached broadcasts are dropped so that getPeriphData does not return data from the
        // previous connection.
        isConnected = false;
        broadcastType0 = null;
        broadcastType1 = null;
    }

    @Override
    public synchronized void onFailure(Message answer, ERROR_CODE reason)
    {
        // Only an answer whose id has a pending listener completes a request and advances the
        // queue; any other failure is ignored.
        synchronized (messageListenerMap)
        {
            byte messageId = answer.getMessageId();
            BleMessageListener listener = messageListenerMap.remove(messageId);
            if (listener != null)
            {
                listener.onFailure(answer, reason);
                currentMessage = null;
                sendMessageToConnection();
            }
        }
    }

    @Override
    public synchronized void onSuccess(Message answer)
    {
        synchronized (messageListenerMap)
        {
            byte messageId = answer.getMessageId();
            BleMessageListener listener = messageListenerMap.remove(messageId);
            if (listener != null)
            {
                // The finally block advances the queue even if the caller's listener throws, so
                // one failing callback does not stall every later command.
                try
                {
                    listener.onSuccess(answer);
                }
                finally
                {
                    currentMessage = null;
                    sendMessageToConnection();
                }
            }
            else if (answer.getCommand() == (byte) 0xA0)
            {
                int type = answer.getData()[0];

                if (type == (int) 0x00)
                {
                    broadcastType0 = answer;
                }
                else if (type == (int) 0x01)
                {
                    broadcastType1 = answer;
                }

                if (broadcastObserver != null)
                {
                    broadcastObserver.broadcastUpdate(answer);
                }
            }
        }
    }

    public synchronized void setBroadcastObserver(BroadcastObserver observer)
    {
        broadcastObserver = observer;
    }

    /**
     * Returns the cached broadcast without contacting the device; TYPE_3, and any type not yet
     * received, give null.
     */
    public synchronized Message getPeriphData(BroadcastType type)
    {
        if (type == BroadcastType.TYPE_0)
        {
            return broadcastType0;
        }
        else if (type == BroadcastType.TYPE_1)
        {
            return broadcastType1;
        }

        return null;
    }


    /**
     * Unit and gas type can also change when the answer to getUnitAndGasFromDevice arrives, on the
     * thread that delivers it.
     */
    public TemperatureUnit getUnit()
    {
        return unit;
    }
    public void setUnit(TemperatureUnit unit)
    {
        this.unit = unit;
    }

    public GasType getGasType() {
        return gasType;
    }

    public void setGasType(GasType gasType) {
        this.gasType = gasType;
    }

    /**
     * Each raw-array command below sends its fixed command byte with the caller's bytes appended
     * unchecked; the typed overloads further down validate their arguments before sending.
     */
    public synchronized void readVersion(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xD8, listener, parameters);
    }

    public synchronized void readError(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xD7, listener, parameters);
    }

    public synchronized void setTestMode(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xDE, listener, parameters);
    }


    public synchronized void readEeprom(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xDA, listener, parameters);
    }

    public synchronized void writeEeprom(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xD9, listener, parameters);
    }

    public synchronized void readMemory(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xDB, listener, parameters);
    }

    public synchronized void writeMemory(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xDC, listener, parameters);
    }

    public synchronized void setCascading(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xC0, listener, parameters);
    }

    public synchronized void readResetCounter(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0x00, listener, parameters);
    }

    public synchronized void productionData(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xDD, listener, parameters);
    }

    public synchronized void readAdc(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xD1, listener, parameters);
    }

    public synchronized void setDisplay(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xD0, listener, parameters);
    }

    public synchronized void getIoValue(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xD4, listener, parameters);
    }

    public synchronized void setIoValue(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xD5, listener, parameters);
    }

    public synchronized void comPortTest(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xC2, listener, parameters);
    }

    public synchronized void setDeliveryState(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xDF, listener, parameters);
    }

    public synchronized void getUserInput(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xC1, listener, parameters);
    }

    public synchronized void getOperationCyclesData(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xB1, listener, parameters);
    }

    public synchronized void smartEnergy(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xE0, listener, parameters);
    }

    public synchronized void setFlashProgMode(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xF0, listener, parameters);
    }

    /**
     * An index of 0 or less sends the command with no data. A positive index is cut to its low
     * byte, so 300 is sent as 44 (0x2C).
     */
    public synchronized void readError(BleMessageListener listener, int index) throws NotConnectedException
    {
        canSendOrThrow((byte)0xD7);

        byte messageId = MessageIdGenerator.next();
        Message message = new Message(sender, receiver, messageId, (byte)0xD7);
        if (index > 0)
        {
            message.appendData((byte)index);
        }

        sendMessage(messageId, message, listener);
    }

    /**
     * Unlike the raw overload, this sends exactly one data byte.
     */
    public synchronized void setTestMode(BleMessageListener listener, byte mode) throws NotConnectedException
    {
        canSendOrThrow((byte)0xDE);

        byte messageId = MessageIdGenerator.next();
        Message message = new Message(sender, receiver, messageId, (byte)0xDE);
        message.appendData(mode);

        sendMessage(messageId, message, listener);
    }

    /**
     * Requests group 0x06 parameters 0x04 and 0x05, then sets unit and gasType when the answer
     * arrives. Failures, including no connection, are not rethrown, so the caller never learns
     * whether the read worked.
     */
    public void getUnitAndGasFromDevice()
    {
        try {
            log.p("Reading Unit and Gas Type from device...");
            getParam(new BleMessageListener()
            {
                @Override
                public void onSuccess(Message answer)
                {
                    //unit
                    byte readData = answer.getData()[2];
                    // Data byte 2 holds the unit code: 0x00 for Celsius, 0x01 for Fahrenheit. Any
                    // other code leaves unit as it was.
                    if (readData == (byte)0x00) {
                        unit = TemperatureUnit.C;
                        log.p("Unit read from device is " + unit.getTempUnitText());
                    }
                    else if (readData == (byte)0x01) {
                        unit = TemperatureUnit.F;
                        log.p("Unit read from device is " + unit.getTempUnitText());
                    }
                    else
                    {
                        log.p("Unknown Unit read from device");
                    }

                    //gas
                    readData = answer.getData()[5];
                    // Data byte 5 holds a gas code from 0x00 to 0x04. An unknown code returns
                    // early and keeps the previous gasType, which may still be null.
                    if (readData == (byte)0x00) {
                        gasType = GasType.G20;
                    }
                    else if (readData == (byte)0x01) {
                        gasType = GasType.G30;
                    }
                    else if (readData == (byte)0x02) {
                        gasType = GasType.G31;
                    }
                    else if (readData == (byte)0x03) {
                        gasType = GasType.G25;
                    }
                    else if (readData == (byte)0x04) {
                        gasType = GasType.G20_18;
                    }
                    else
                    {
                        log.p("Unknown Gas Type read from device");
                        return;
                    }
                    log.p("Gas Type read from device is " + gasType.getText());
                }

                @Override
                public void onFailure(Message answer, ERROR_CODE reason)
                {
                    log.p("Could not read Unit and Gas Type from device! " + reason.name());
                }
            }, (byte)0x06, new byte[] {(byte)0x04, (byte)0x05});
        }
        catch (NotConnectedException nce)
        {
            log.p("Could not read Unit and Gas Type from device! - not connected");
        }
    }

    /**
     * Answers from the broadcast cache without sending anything, preferring type 0 over type 1.
     * With an empty cache it reports DataNotAvailable with a null message, so listeners must
     * accept null. The listener has already run when the call returns.
     */
    public synchronized void getPeriphData(BleMessageListener listener) throws NotConnectedException
    {
        canSendOrThrow((byte)0xA0);

        if (broadcastType0 != null)
        {
            listener.onSuccess(broadcastType0);
        }
        else if (broadcastType1 != null)
        {
            listener.onSuccess(broadcastType1);
        }
        else
        {
            listener.onFailure(null, ERROR_CODE.DataNotAvailable);
        }
    }

    /**
     * Sends an explicit 0xA0 request; its answer goes to the listener and is not cached as a
     * broadcast.
     */
    public synchronized void getPeriphData(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xA0, listener, parameters);
    }

    /**
     * Only type 0x03 is sent. Any other type is rejected through listener.onFailure with
     * BadParameters and a null message, without throwing or queuing anything.
     */
    public synchronized void getHistoricalData(BleMessageListener listener, byte type) throws NotConnectedException
    {
        canSendOrThrow((byte)0xB0);

        if (type != (byte)0x03)
        {
            listener.onFailure(null, ERROR_CODE.BadParameters);
        }
        else
        {
            byte messageId = MessageIdGenerator.next();
            Message message = new Message(sender, receiver, messageId, (byte)0xB0);
            message.appendData(type);

            sendMessage(messageId, message, listener);
        }
    }

    public synchronized void getHistoricalData(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xB0, listener, parameters);
    }

    /**
     * broadcast must be 0x00 or 0x01; period is sent unchecked as the second data byte.
     */
    public synchronized void configBroadcast(BleMessageListener listener, byte broadcast, byte period) throws NotConnectedException
    {
        canSendOrThrow((byte)0xA1);

        if ((broadcast != (byte)0x00 && broadcast != (byte)0x01))
        {
            listener.onFailure(null, ERROR_CODE.BadParameters);
        }
        else
        {
            byte messageId = MessageIdGenerator.next();
            Message message = new Message(sender, receiver, messageId, (byte)0xA1);
            message.appendData(broadcast);
            message.appendData(period);

            sendMessage(messageId, message, listener);
        }
    }

    public synchronized void configBroadcast(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xA1, listener, parameters);
    }

    /**
     * Only types 0x07 and 0x08 are sent, with type as the first data byte and data after it; login
     * selects receiverLogin instead of receiver as the destination.
     */
    public synchronized void accessoryHandler(BleMessageListener listener, boolean login, byte type, byte[] data) throws NotConnectedException
    {
        canSendOrThrow((byte)0xA2);

        if (type == (byte)0x07 || type == (byte)0x08)
        {
            byte destination = login ? receiverLogin : receiver;
            byte messageId = MessageIdGenerator.next();
            Message message = new Message(sender, destination, messageId, (byte)0xA2);
            message.appendData(type);
            for (byte data_ : data)
            {
                message.appendData(data_);
            }

            sendMessage(messageId, message, listener);
        }
        else
        {
            listener.onFailure(null, ERROR_CODE.BadParameters);
        }
    }

    /**
     * Each string is parsed as hex and cut to its low byte, so "1F" gives 31 and "1FF" gives -1
     * (0xFF). A non-hex string throws NumberFormatException before the connection is checked.
     */
    public synchronized void accessoryHandler(BleMessageListener listener, boolean login, byte type, String[] data) throws NotConnectedException
    {
        byte[] b_data = new byte[data.length];
        for (int i = 0; i < data.length; i++)
        {
            b_data[i] = (byte)Integer.parseInt(data[i], 16);
        }

        accessoryHandler(listener, login, type, b_data);
    }

    public synchronized void accessoryHandler(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xA2, listener, parameters);
    }

    /**
     * Instruct the boiler to set a parameter value
     *
     * @param listener        listener for response from the boiler
     * @param group           'group' in which the parameter is located
     * @param param           parameter
     * @param value           new value
     * @throws NotConnectedException if connection is not established or lost
     */
    public synchronized void setParam(BleMessageListener listener, byte group, byte param, int value) throws NotConnectedException
    {
        // Splits the low 16 bits into two bytes, so 0x1234 gives high 0x12 and low 0x34. Higher
        // bits are dropped, so 0x12345 sends 0x23 and 0x45.
        byte value_high = (byte)((value & 0xFF00) >> 8);
        byte value_low = (byte)(value & 0x00FF);

        setParam(listener, group, param, value_high, value_low);
    }

    /**
     * Instruct the boiler to set a parameter value
     *
     * @param listener        listener for response from the boiler
     * @param group           'group' in which the parameter is located
     * @param param           parameter
     * @param value           new value
     * @throws NotConnectedException if connection is not established or lost
     */
    public synchronized void setParam(BleMessageListener listener, byte group, byte param, byte value) throws NotConnectedException
    {
        // The high byte is always 0, so a negative byte such as -1 is sent as 0x00 0xFF, not
        // sign-extended.
        setParam(listener, group, param, (byte)0x00, value);
    }

    /**
     * Instruct the boiler to set a parameter value
     *
     * @param listener        listener for response from the boiler
     * @param group           'group' in which the parameter is located
     * @param param           parameter
     * @param value_high      MSB of the new value
     * @param value_low       LSB of the new value
     * @throws NotConnectedException if connection is not established or lost
     */
    public synchronized void setParam(BleMessageListener listener, byte group, byte param, byte value_high, byte value_low) throws NotConnectedException
    {
        // The checks run after the connection check. Groups 0x02 and 0x06 accept only the listed
        // parameters, and any other parameter in those groups gives NotSupported. Any other group
        // gives BadParameters. Rejections go to the listener, and nothing is sent.
        canSendOrThrow((byte)0xD3);

        if (group == (byte)0x02)
        {
            switch (param)
            {
                case (byte) 0x02:
                case (byte) 0x06:
                case (byte) 0x1E:
                case (byte) 0x55:
                {
                    //accepted
                }
                break;

                case (byte) 0x62:
                {
                    // A value_low of 1 arms a turn-off ten seconds later unless one is already
                    // pending, so repeated turn-ons do not restart the timer; value_high plays no
                    // part in either test.
                    if (value_low == 1 && (sparkOff == null || sparkOff.canceled))
                    {
                        sparkOff = new SparkOffTask(group, param);
                        scheduledExecutor.schedule(sparkOff, 10L, TimeUnit.SECONDS);
                    }

                    // A value_low of 0, including the automatic task's own send, cancels and
                    // forgets the pending task; other values leave it alone.
                    if (value_low == 0 && sparkOff != null)
                    {
                        sparkOff.canceled = true;
                        sparkOff = null;
                    }
                }
                break;

                default:
                {
                    listener.onFailure(null, ERROR_CODE.NotSupported);
                    return;
                }
            }
        }
        else if (group == (byte)0x06)
        {
            switch (param)
            {
                case (byte) 0x04:
                case (byte) 0x11:
                {
                    //accepted
                }
                break;

                default:
                {
                    listener.onFailure(null, ERROR_CODE.NotSupported);
                    return;
                }
            }
        }
        else
        {
            listener.onFailure(null, ERROR_CODE.BadParameters);
            return;
        }

        // The data layout is group, parameter, high byte, low byte.
        byte messageId = MessageIdGenerator.next();
        Message message = new Message(sender, receiver, messageId, (byte)0xD3);
        message.appendData(group);
        message.appendData(param);
        message.appendData(value_high);
        message.appendData(value_low);

        sendMessage(messageId, message, listener);
    }

    public synchronized void setParam(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xD3, listener, parameters);
    }

    /**
     * Instruct the boiler to get a parameter value
     *
     * @param listener        listener for response from the boiler
     * @param group           'group' in which the parameter is located
     * @param param           parameter
     * @throws NotConnectedException if connection is not established or lost
     */
    public synchronized void getParam(BleMessageListener listener, byte group, byte param) throws NotConnectedException
    {
        getParam(listener, group, new byte[] {param});
    }

    /**
     * Instruct the boiler to get a parameter value
     *
     * @param listener        listener for response from the boiler
     * @param group           'group' in which the parameter is located
     * @param params          parameters (array)
     * @throws NotConnectedException if connection is not established or lost
     */
    public synchronized void getParam(BleMessageListener listener, byte group, byte[] params) throws NotConnectedException
    {
        // Every listed parameter must be accepted for its group; a single unsupported entry
        // rejects the whole request with NotSupported before anything is sent.
        canSendOrThrow((byte)0xD2);

        if (group == (byte)0x02)
        {
            for (byte param : params)
            {
                switch (param)
                {
                    case (byte) 0x02:
                    case (byte) 0x0E:
                    case (byte) 0x1B:
                    case (byte) 0x2B:
                    case (byte) 0x61:
                    case (byte) 0x1D:
                    case (byte) 0x1E:
                    case (byte) 0x27:
                    case (byte) 0x28:
                    {
                        //accepted
                    }
                    break;

                    default:
                    {
                        listener.onFailure(null, ERROR_CODE.NotSupported);
                        return;
                    }
                }
            }
        }
        else if (group == (byte)0x06)
        {
            for (byte param : params)
            {
                switch (param)
                {
                    case (byte) 0x00:
                    case (byte) 0x01:
                    case (byte) 0x02:
                    case (byte) 0x03:
                    case (byte) 0x04:
                    case (byte) 0x05:
                    case (byte) 0x06:
                    case (byte) 0x07:
                    case (byte) 0x08:
                    case (byte) 0x09:
                    case (byte) 0x0A:
                    case (byte) 0x0B:
                    case (byte) 0x0C:
                    case (byte) 0x10:
                    case (byte) 0x11:
                    case (byte) 0x12:
                    case (byte) 0x13:
                    case (byte) 0x14:
                    case (byte) 0x15:
                    case (byte) 0x16:
                    case (byte) 0x17:
                    {
                        //accepted
                    }
                    break;

                    case (byte) 0x6B:
                    case (byte) 0x6D:
                    {
                        //accepted
                    }
                    break;

                    default:
                    {
                        listener.onFailure(null, ERROR_CODE.NotSupported);
                        return;
                    }
                }
            }
        }
        else if (params.length > 0)
        {
            // an empty parameter list is sent without checking the group
            listener.onFailure(null, ERROR_CODE.BadParameters);
            return;
        }

        // The data is the group followed by each parameter in order; a known group with an empty
        // array sends the group byte alone.
        byte messageId = MessageIdGenerator.next();
        Message message = new Message(sender, receiver, messageId, (byte)0xD2);
        message.appendData(group);
        for (byte param : params)
        {
            message.appendData(param);
        }

        sendMessage(messageId, message, listener);
    }

    public synchronized void getParam(BleMessageListener listener, byte[] parameters) throws NotConnectedException
    {
        sendMessage((byte)0xD2, listener, parameters);
    }
}
