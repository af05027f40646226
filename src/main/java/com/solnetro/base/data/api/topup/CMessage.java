/*
 * Builds a binary message in a fixed 8192-byte buffer and reads header fields back out of such
 * buffers. The layout is big-endian: bytes 0–1 hold the message type, bytes 2–3 hold the total
 * length including this 4-byte header, and then come attributes, each a 2-byte type, a 2-byte
 * length and the value. prepareMessage writes the header and must run before any addAttribute,
 * since each append starts at the length currently stored in the buffer.
 */
package com.solnetro.base.data.api.topup;

public class CMessage {

    public static final int BYTE_LENGTH = 8;
    public static final int MAX_MSG_LENGTH = 8192;
    public static final int INT_LENGTH_IN_BYTE = 2;
    public static final int MINIMUM_PACKET_LEN = 4;
    public static final int MESSAGE_LENGTH_POSITION = 2;

    /**
     * Fixed at MAX_MSG_LENGTH; appending past it throws ArrayIndexOutOfBoundsException.
     */
    private byte[] messageBuffer;
    private int messageType;
    private int numberOfAttributes;
    private final String TAG = "CMessage";

    public CMessage() {
        this.messageBuffer = new byte[MAX_MSG_LENGTH];

        messageType = 0;
        numberOfAttributes = 0;
    }

    public CMessage(int msgType) {
        this.messageBuffer = new byte[MAX_MSG_LENGTH];
        this.messageType = msgType;
        this.numberOfAttributes = 0;
    }

    public static int getMessageLength(byte[] byteBuffer) {
        return twoBytesToInt(byteBuffer, MESSAGE_LENGTH_POSITION);
    }

    public static int getMessageType(byte[] byteBuffer) {
        return twoBytesToInt(byteBuffer, 0);
    }

    /**
     * Copies only the header and attributes, dropping the unused tail. With a stored length of 11,
     * the result is bytes 0–10.
     */
    public static byte[] trimMessage(byte[] byteBuffer) {
        int length = getMessageLength(byteBuffer);

        byte[] ret = new byte[length];

        for (int i = 0; i < length; i++) {
            ret[i] = byteBuffer[i];
        }
        return ret;
    }

    /**
     * Reads an unsigned big-endian 16-bit value: bytes 0x01, 0x2C give 300, and the masks keep
     * results in 0..65535.
     */
    public static int twoBytesToInt(byte[] byteBuffer, int start) {
        return ((byteBuffer[start] & 0xff) << 8) | (byteBuffer[start + 1] & 0xff);
    }

    /**
     * After prepareMessage, adding "abc" writes the type at 4–5, length 3 at 6–7 and the
     * characters at 8–10, then stores 11 as the message length.
     */
    public void addAttribute(int type, String value) {
        int attributeStartPos = CMessage.getMessageLength(messageBuffer);

        // add attribute type
        messageBuffer[attributeStartPos] = (byte) ((type >> 8) & 0xff);
        messageBuffer[attributeStartPos + 1] = (byte) (type & 0xff);

        // add attribute length
        int valueLength = value.length();
        messageBuffer[attributeStartPos + 2] = (byte) ((valueLength >> 8) & 0xff);
        messageBuffer[attributeStartPos + 3] = (byte) (valueLength & 0xff);

        // add attribute value
        int lengthPosition = attributeStartPos + INT_LENGTH_IN_BYTE * 2;
        for (int i = 0; i < value.length(); i++) {
            messageBuffer[lengthPosition++] = (byte) (value.charAt(i) & 0xff);
        }

        // add message length
        messageBuffer[MESSAGE_LENGTH_POSITION] = (byte) ((lengthPosition >> 8) & 0xff);
        messageBuffer[MESSAGE_LENGTH_POSITION + 1] = (byte) (lengthPosition & 0xff);
        numberOfAttributes++;
    }

    /**
     * Always a 2-byte value, so only the low 16 bits of value are kept. After prepareMessage, this
     * fills bytes 4–9 and sets the length to 10.
     */
    public void addAttribute(int type, int value) {
        int attributeStartPos = CMessage.getMessageLength(messageBuffer);

        // add attribute type
        messageBuffer[attributeStartPos] = (byte) ((type >> 8) & 0xff);
        messageBuffer[attributeStartPos + 1] = (byte) (type & 0xff);

        // add attribute length
        messageBuffer[attributeStartPos + 2] = (byte) 0;
        messageBuffer[attributeStartPos + 3] = (byte) INT_LENGTH_IN_BYTE;

        // add attribute value
        messageBuffer[attributeStartPos + 4] = (byte) ((value >> 8) & 0xff);
        messageBuffer[attributeStartPos + 5] = (byte) (value & 0xff);

        // add message length
        int messageLength = attributeStartPos + INT_LENGTH_IN_BYTE * 3;
        messageBuffer[MESSAGE_LENGTH_POSITION] = (byte) ((messageLength >> 8) & 0xff);
        messageBuffer[MESSAGE_LENGTH_POSITION + 1] = (byte) (messageLength & 0xff);
        numberOfAttributes++;
    }

    /**
     * Returns the whole 8192-byte buffer; trimMessage cuts it to the stored length.
     */
    public byte[] getMessage() {
        return messageBuffer;
    }

    public int getNumberOfAttributes() {
        return numberOfAttributes;
    }

    /**
     * Resets the stored length to 4, so the next attribute goes right after the header.
     */
    public void prepareMessage() {
        messageBuffer[0] = (byte) ((messageType >> 8) & 0xff);
        messageBuffer[1] = (byte) (messageType & 0xff);
        messageBuffer[CMessage.MESSAGE_LENGTH_POSITION] = (byte) 0;
        messageBuffer[CMessage.MESSAGE_LENGTH_POSITION + 1] = (byte) CMessage.MINIMUM_PACKET_LEN;
    }

    public int getMessageType() {
        return messageType;
    }
}
