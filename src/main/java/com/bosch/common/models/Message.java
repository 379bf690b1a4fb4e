/*
 * Builds and parses framed device messages. A frame is the start marker {123,123}, then four
 * header bytes (sender, receiver, message id, command), a variable data payload, a one-byte
 * checksum and the end marker {125,125}. appendData grows the payload list, getMessage serialises
 * the header and data into that layout, and fromBytes reverses it once CheckSum.check accepts the
 * buffer.
 */
package com.bosch.common.models;

import com.bosch.common.utils.CheckSum;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for the device communication message
 */
public class Message {
    public static final byte[] startFrame = {123, 123};
    public static final byte[] endFrame = {125, 125};
    /**
     * This is the framing overhead without payload: 2 start bytes, 4 header bytes, 1 checksum byte
     * and 2 end bytes, 9 bytes in all.
     */
    private static final int MESSAGE_BASE_LENGTH = startFrame.length + 4 + 1 + endFrame.length;

    private byte sender;
    private byte receiver;
    private byte messageId;
    private byte command;
    private List<Byte> data;
    private byte checkSum;

    public Message() {
        this((byte) 0, (byte) 0, (byte) 0, (byte) 0);
    }

    public Message(byte sender, byte receiver, byte messageId, byte command) {
        this.sender = sender;
        this.receiver = receiver;
        this.messageId = messageId;
        this.command = command;
        data = new ArrayList<>();
        checkSum = 0;
    }

    /**
     * Copies the whole source into destination from destIndex and returns the number of bytes
     * copied, which callers add to their running index. The destination must have room, or the
     * array write throws.
     */
    private int copy(byte[] destination, int destIndex, byte[] source) {
        int count;
        for (count = 0; count < source.length; ++count) {
            destination[destIndex] = source[count];
            ++destIndex;
        }
        return count;
    }

    private int copy(byte[] destination, int destIndex, List<Byte> source) {
        int count;
        for (count = 0; count < source.size(); ++count) {
            destination[destIndex] = source.get(count);
            ++destIndex;
        }
        return count;
    }

    public static Message fromBytes(byte[] buffer) {
        return fromBytes(buffer, buffer.length);
    }

    public static Message fromBytes(byte[] buffer, int numBytes) {
        // Null is returned both here and on a checksum failure, so callers cannot tell a short
        // buffer from a corrupt one. Only the first numBytes of buffer are read.
        if (numBytes < MESSAGE_BASE_LENGTH) {
            // Not enough bytes yet
            return null;
        }
        if (!CheckSum.check(buffer, numBytes)) {
            return null;
        }
        // The header bytes sit at offsets 2 to 5, right after the start marker.
        Message message = new Message(buffer[startFrame.length], buffer[startFrame.length + 1],
                buffer[startFrame.length + 2], buffer[startFrame.length + 3]);

        // The payload runs from offset 6 up to the checksum byte before the end marker. For
        // example, numBytes 12 gives data at offsets 6, 7 and 8, with the checksum at 9.
        for (int i = startFrame.length + 4; i < numBytes - endFrame.length - 1; ++i) {
            message.appendData(buffer[i]);
        }
        return message;
    }

    public void appendData(byte data) {
        this.data.add(data);
    }

    public byte getCommand() {
        return command;
    }

    /**
     * Returns a new array each call, so changing it does not alter this message's data.
     */
    public byte[] getData() {
        byte[] byteDataArray = new byte[data.size()];
        copy(byteDataArray, 0, data);
        return byteDataArray;
    }

    public byte[] getMessage() {
        // The array is sized as overhead plus payload; for example, 3 data bytes give a 12-byte
        // array.
        byte[] message = new byte[MESSAGE_BASE_LENGTH + data.size()];
        int index = copy(message, 0, startFrame);
        message[index++] = sender;
        message[index++] = receiver;
        message[index++] = messageId;
        message[index++] = command;
        index += copy(message, index, data);
        // CheckSum.calculate receives the full array while the checksum slot and end marker are
        // still zero, so the order of these last two steps decides which bytes it sees.
        message[index++] = CheckSum.calculate(message);
        copy(message, index, endFrame);
        return message;
    }

    public byte getMessageId() {
        return messageId;
    }

    public byte getReceiver() {
        return receiver;
    }

    public byte getSender() {
        return sender;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    public void setMessageId(byte messageId) {
        this.messageId = messageId;
    }

    public void setReceiver(byte receiver) {
        this.receiver = receiver;
    }

    public void setSender(byte sender) {
        this.sender = sender;
    }
}
