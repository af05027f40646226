package app.call;

import com.elvalio.logger.Timber;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a call's DTMF digits as RTP telephone events (RFC 4733) on the call's media socket to the
 * remote media address, with the payload type the remote announced (MediaInfo.dtmfPayloadType,
 * 101 or 96). Each digit is one event of about 100 ms: updates every 20 ms, the last one sent three
 * times with the end bit. Digits go out one after another on the sender's own thread.
 */
public final class DtmfSender {
    /** 8 kHz RTP clock: 20 ms are 160 units. */
    private static final int STEP = 160;
    private static final int UPDATES = 5;
    private static final int END_REPEATS = 3;
    /** -10 dBm0. */
    private static final int VOLUME = 10;

    private final MediaInfo mediaInfo;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final int ssrc;
    private int sequence;
    private long timestamp;

    public DtmfSender(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        SecureRandom random = new SecureRandom();
        this.ssrc = random.nextInt();
        this.sequence = random.nextInt(0x10000);
        this.timestamp = random.nextInt() & 0xFFFFFFFFL;
    }

    /** The event code of a key: 0-9, * is 10, # is 11, A-D are 12-15; -1 for any other. */
    static int eventOf(char digit) {
        if (digit >= '0' && digit <= '9') return digit - '0';
        if (digit == '*') return 10;
        if (digit == '#') return 11;
        char upper = Character.toUpperCase(digit);
        if (upper >= 'A' && upper <= 'D') return 12 + upper - 'A';
        return -1;
    }

    /** Queues the digit; one that is no DTMF key is ignored. */
    public void sendDtmf(char digit) {
        final int event = eventOf(digit);
        if (event < 0) {
            Timber.w("Not a DTMF key: %s", digit);
            return;
        }
        executor.execute(() -> send(event));
    }

    private void send(int event) {
        DatagramSocket socket = mediaInfo.mediaSocket;
        InetSocketAddress address = mediaInfo.mediaAddress;
        if (socket == null || address == null) {
            Timber.w("DTMF %s not sent: the call has no media socket or address", event);
            return;
        }
        try {
            for (int i = 1; i <= UPDATES; i++) {
                socket.send(new DatagramPacket(packet(event, i == 1, false, i * STEP), 16, address));
                Thread.sleep(20);
            }
            for (int i = 0; i < END_REPEATS; i++) {
                socket.send(new DatagramPacket(packet(event, false, true, UPDATES * STEP), 16, address));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        timestamp = (timestamp + (long) UPDATES * STEP) & 0xFFFFFFFFL;
    }

    /** One event packet: the RTP header (marker on the event's first packet) and the 4-byte event. */
    byte[] packet(int event, boolean first, boolean end, int duration) {
        byte[] p = new byte[16];
        p[0] = (byte) 0x80;
        p[1] = (byte) ((first ? 0x80 : 0) | (mediaInfo.dtmfPayloadType & 0x7F));
        p[2] = (byte) (sequence >> 8);
        p[3] = (byte) sequence;
        sequence = (sequence + 1) & 0xFFFF;
        p[4] = (byte) (timestamp >> 24);
        p[5] = (byte) (timestamp >> 16);
        p[6] = (byte) (timestamp >> 8);
        p[7] = (byte) timestamp;
        p[8] = (byte) (ssrc >> 24);
        p[9] = (byte) (ssrc >> 16);
        p[10] = (byte) (ssrc >> 8);
        p[11] = (byte) ssrc;
        p[12] = (byte) event;
        p[13] = (byte) ((end ? 0x80 : 0) | VOLUME);
        p[14] = (byte) (duration >> 8);
        p[15] = (byte) duration;
        return p;
    }
}
