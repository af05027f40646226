package app.call;

import com.elvalio.logger.Timber;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import voip.rtp.RtpPacketBuilder;

/**
 * Sends a call's DTMF digits as RTP telephone events (RFC 4733) on the call's media socket to the
 * remote media address, with the payload type the remote announced (MediaInfo.dtmfPayloadType,
 * 101 or 96). The packets come from the RTP packet builder: buildPacket gives each packet's RTP
 * header, selectFrameHeader the event bytes of each step, one step every 20 ms, until the event's
 * last step. Digits go out one after another on the sender's own thread.
 */
public final class DtmfSender {
    /** 8 kHz RTP clock: one event's steps span at most 1600 units. */
    private static final int EVENT_SPAN = 1600;

    private final MediaInfo mediaInfo;
    private final RtpPacketBuilder builder = new RtpPacketBuilder();
    private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());
    private long timestamp;

    public DtmfSender(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        this.timestamp = new SecureRandom().nextInt() & 0xFFFFFFFFL;
    }

    /**
     * The event code of a key: 0-9, * is 10, # is 11; -1 for any other (the packet builder has
     * steps for these twelve events only).
     */
    static int eventOf(char digit) {
        if (digit >= '0' && digit <= '9') return digit - '0';
        if (digit == '*') return 10;
        if (digit == '#') return 11;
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
        int counter = 1;
        int count = 0;
        try {
            while (true) {
                DatagramPacket packet = builder.buildPacket(address, timestamp, mediaInfo.dtmfPayloadType);
                if (packet == null) break;
                int[] step = RtpPacketBuilder.selectFrameHeader(event, counter, count, packet.getData());
                if (step[0] != 1) break;
                counter = step[1];
                count = step[2];
                socket.send(packet);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        timestamp = (timestamp + EVENT_SPAN) & 0xFFFFFFFFL;
    }
}
