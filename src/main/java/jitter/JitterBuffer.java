package jitter;

import app.call.MediaInfo;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The media path's shared packet queues: received packets wait in inputQueue, packets ready to be
 * played in outputQueue. Both are shared by every call; stopping a receiver clears them.
 */
public final class JitterBuffer {
    public static final LinkedBlockingQueue<Object> inputQueue = new LinkedBlockingQueue<>();
    public static final LinkedBlockingQueue<Object> outputQueue = new LinkedBlockingQueue<>();

    public volatile boolean running;
    /** The number of packets to hold back, from the call's provisioning (0 without a call). */
    public final int jitterLength;

    public JitterBuffer() {
        this.jitterLength = 0;
    }

    public JitterBuffer(MediaInfo mediaInfo) {
        this.jitterLength = mediaInfo.provisioningInfoMedia != null
                ? mediaInfo.provisioningInfoMedia.getJitterBufferLength() : 0;
        initialize();
    }

    /** Starts the buffer empty. */
    public void initialize() {
        inputQueue.clear();
        outputQueue.clear();
        running = true;
    }
}
