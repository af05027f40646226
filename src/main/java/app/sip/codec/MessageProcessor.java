package app.sip.codec;

import com.elvalio.logger.Timber;

/**
 * Reads the signalling server's replies of message types 97 and 99 (SignUpHandler): attributes
 * follow the 4-byte header as type (2 bytes), length (2 bytes) and value; the status attribute
 * (type 3) is logged.
 */
public final class MessageProcessor {
    private static MessageProcessor instance;

    public static synchronized MessageProcessor getInstance() {
        if (instance == null) {
            instance = new MessageProcessor();
        }
        return instance;
    }

    public void process(byte[] bs) {
        int messageType = (bs[0] & 0xff) << 8 | bs[1] & 0xff;
        int end = Math.min((bs[2] & 0xff) << 8 | bs[3] & 0xff, bs.length);
        int status = -1;
        int pos = 4;
        while (pos + 4 <= end) {
            int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
            int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
            int valueStart = pos + 4;
            if (type == 3 && attributeLength > 1 && valueStart + 1 < end) {
                status = (bs[valueStart] & 0xff) << 8 | bs[valueStart + 1] & 0xff;
            }
            pos = valueStart + attributeLength;
        }
        Timber.d("reply of message type " + messageType + ", status " + status);
    }
}
