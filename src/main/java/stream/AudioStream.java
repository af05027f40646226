package stream;

import app.call.MediaInfo;

import com.bumptech.glide.RtpSequenceNumbers;
import com.elvalio.itelmobiledialer.media.codec.g729.G729Decoder;
import com.elvalio.itelmobiledialer.media.codec.opus.OPUSDecoder;
import com.elvalio.itelmobiledialer.media.controller.datastructure.LinkedPriorityQueue;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

/**
 * The receive side of one call's audio: the jitter queue that MediaReceiver fills with frames in
 * sequence order and the player drains, the sequence numbers seen so far, and the call's decoders
 * (the G.729 decoder and its loss concealment are the base class's).
 */
public final class AudioStream extends app.audio.AudioStream {
    /** Room for one second of 10 ms frames; duplicates are checked over the same window. */
    private static final int QUEUE_SIZE = 100;

    public final MediaInfo mediaInfo;
    public final LinkedPriorityQueue frameQueue;
    /** Sequence number of the first frame received, -1 until one arrives. */
    public volatile int firstSequence = -1;
    /** Sequence number of the frame that was played last, -1 before the first. */
    public volatile int lastSequence = -1;
    public OPUSDecoder opusDecoder;

    public AudioStream(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        int jitter = mediaInfo.provisioningInfoMedia != null
                ? mediaInfo.provisioningInfoMedia.getJitterBufferLength() : 0;
        // A jitter of at least the queue size could never be reached.
        jitter = Math.max(1, Math.min(jitter, QUEUE_SIZE - 1));
        this.frameQueue = new LinkedPriorityQueue(QUEUE_SIZE, jitter);
        // The codecs are native (g729-interface, opus_codec).
        this.frameCodec = new G729Decoder();
        this.opusDecoder = new OPUSDecoder(mediaInfo.sampleRate != null
                ? mediaInfo.sampleRate.value() : CallConstants.AudioSampleRate.SAMPLE_RATE_8000.value());
    }

    /** The G.729 decoder, under the name the mixer uses. */
    public G729Decoder getG729Decoder() {
        return frameCodec;
    }

    /**
     * True while the frame after the given one is still to come: the queue's first frame is
     * further on than the next sequence number and the queue is not yet filled to its jitter.
     * The player then waits a turn instead of playing past the gap.
     */
    public boolean checkSequence(int sequence) {
        if (sequence < 0 || frameQueue.isEmpty()) {
            return false;
        }
        app.webrtc.rtp.RtpFrame first = frameQueue.getFirstElement();
        if (first == null) {
            return false;
        }
        return RtpSequenceNumbers.distance(sequence, first.sequenceNumber) > 1 && frameQueue.getSize() < frameQueue.getJitter();
    }
}
