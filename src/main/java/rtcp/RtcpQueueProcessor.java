package rtcp;

import com.elvalio.logger.Timber;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import buffer.ByteWindow;

/**
 * Parses the RTCP packets that MediaReceiver hands over in pendingQueue (a ByteWindow whose
 * buffer starts with the RTCP packet) into reports kept in its buffer, and gives the windows back
 * to freePool for reuse.
 */
public final class RtcpQueueProcessor extends Thread {
    public static final LinkedBlockingQueue<ByteWindow> freePool = new LinkedBlockingQueue<>();
    public static final LinkedBlockingQueue<ByteWindow> pendingQueue = new LinkedBlockingQueue<>();

    /** Sender report (RFC 3550 section 6.4.1). */
    public static final int SR = 200;
    /** Receiver report (RFC 3550 section 6.4.2). */
    public static final int RR = 201;

    public volatile boolean running;
    public RtcpBuffer buffer;

    /** One report block of a sender or receiver report. */
    public static final class Report {
        public int packetType;
        public long senderSsrc;
        public long sourceSsrc;
        public int fractionLost;
        public int cumulativeLost;
        public long highestSequence;
        public long jitter;
    }

    public RtcpQueueProcessor() {
        super("RtcpQueueProcessor");
        setDaemon(true);
    }

    @Override
    public void run() {
        running = true;
        while (running) {
            ByteWindow window;
            try {
                window = pendingQueue.poll(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return;
            }
            if (window == null) continue;
            try {
                parse(window.buffer, Math.min(window.capacity, window.buffer.length));
            } catch (RuntimeException e) {
                Timber.e(e);
            }
            freePool.offer(window);
        }
    }

    /** Walks the compound packet and keeps each report block of its SR and RR packets. */
    void parse(byte[] data, int length) {
        int pos = 0;
        while (pos + 8 <= length) {
            int version = (data[pos] & 0xC0) >> 6;
            if (version != 2) return;
            int count = data[pos] & 0x1F;
            int type = data[pos + 1] & 0xFF;
            int end = pos + 4 * (((data[pos + 2] & 0xFF) << 8 | (data[pos + 3] & 0xFF)) + 1);
            if (end > length) return;
            long senderSsrc = readInt(data, pos + 4);
            int block = type == SR ? pos + 28 : type == RR ? pos + 8 : end;
            for (int i = 0; i < count && block + 24 <= end && (type == SR || type == RR); i++, block += 24) {
                Report report = new Report();
                report.packetType = type;
                report.senderSsrc = senderSsrc;
                report.sourceSsrc = readInt(data, block);
                report.fractionLost = data[block + 4] & 0xFF;
                report.cumulativeLost = (data[block + 5] << 16) | ((data[block + 6] & 0xFF) << 8) | (data[block + 7] & 0xFF);
                report.highestSequence = readInt(data, block + 8);
                report.jitter = readInt(data, block + 12);
                if (buffer != null && buffer.running) {
                    buffer.queue.offer(report);
                }
                Timber.d("RTCP %s from %s: lost %s/256, jitter %s", type, senderSsrc, report.fractionLost, report.jitter);
            }
            pos = end;
        }
    }

    private static long readInt(byte[] data, int pos) {
        return ((long) (data[pos] & 0xFF) << 24) | ((data[pos + 1] & 0xFF) << 16)
                | ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
    }
}
