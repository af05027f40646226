package app.media;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The sending side of a SIP call's RTP audio (MediaInfo.iMediaDataSend). While the caller has
 * not been answered it plays the ring back tone from rbtPlayer; the call screen mutes it
 * through mediaMuted, and the call's media stops it when the call ends.
 */
public final class MediaDataSender {

    /** Set by mute and hold; while true only silence is sent. */
    public static volatile boolean mediaMuted;

    /** Milliseconds of audio in one packet (the codec's frame duration). */
    public static volatile int framesPerPacket = 20;

    /** Bytes that passed through this call's media, for its statistics. */
    public final AtomicInteger transferredBytes = new AtomicInteger();

    /** The ring back tone that is played until the call is answered. */
    public AssetAudioLoader rbtPlayer;

    private volatile boolean paused;
    private volatile boolean stopped;

    public MediaDataSender(AssetAudioLoader rbtPlayer) {
        this.rbtPlayer = rbtPlayer;
    }

    public void pauseSending() {
        paused = true;
    }

    /** Stops for good and frees the ring back tone. */
    public void stopSending() {
        stopped = true;
        paused = true;
        AssetAudioLoader player = rbtPlayer;
        if (player != null) {
            player.release();
            rbtPlayer = null;
        }
    }
}
