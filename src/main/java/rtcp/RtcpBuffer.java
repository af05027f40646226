package rtcp;

import java.util.concurrent.LinkedBlockingQueue;

/** The RTCP reports of one call, in the order they were parsed, while the buffer runs. */
public final class RtcpBuffer {
    public volatile boolean running = true;
    public final LinkedBlockingQueue<RtcpQueueProcessor.Report> queue = new LinkedBlockingQueue<>();
}
