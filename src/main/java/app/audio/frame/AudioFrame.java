package app.audio.frame;

import app.webrtc.rtp.RtpFrame;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * An audio frame with additional audio domain-specific information.
 */
public final class AudioFrame extends RtpFrame {
    /**
     * Unbounded shared pool. poll and offer are thread-safe, but a frame must be used by one owner
     * at a time.
     */
    public static final LinkedBlockingQueue pool = new LinkedBlockingQueue();
    /**
     * True if this frame is a silence frame.
     */
    public boolean silence;
    /**
     * RMS level of the frame.
     */
    public int rmsLevel;
    public CallConstants.AudioCodecs codec;

    /** The frame's RTP sequence number, under the name the receiver and the mixer use. */
    public int getSequence() {
        return sequenceNumber;
    }

    public void setSequence(int sequence) {
        this.sequenceNumber = sequence;
    }

    /** The payload bytes. */
    public byte[] getData() {
        return payload;
    }

    /** The payload length in bytes. */
    public int getLength() {
        return payloadLength;
    }

    public void setLength(int length) {
        this.payloadLength = length;
    }

    /**
     * @return a {@link #recycle(AudioFrame) recycled} or new AudioFrame instance.
     */
    public static AudioFrame obtain(int defaultCapacity) {
        // A pooled frame keeps its old payload array, which may be larger than 8192 bytes if
        // copy() grew it.
        AudioFrame audioFrame = (AudioFrame) pool.poll();
        if (audioFrame == null) {
            AudioFrame newFrame = new AudioFrame();
            newFrame.codec = CallConstants.AudioCodecs.CODEC_G729;
            // payloadLength is set but the payload is not resized, so callers needing more than
            // payload.length bytes must check it themselves.
            newFrame.payloadLength = defaultCapacity;
            newFrame.payload = new byte[8192];
            // -1 marks a frame with no sequence number yet.
            newFrame.sequenceNumber = -1;
            audioFrame = newFrame;
        }
        audioFrame.payloadLength = defaultCapacity;
        return audioFrame;
    }

    /**
     * Resets the frame attributes and returns it to the pool of recycled frames.
     */
    public static void recycle(AudioFrame audioFrame) {
        // Null is ignored. payload and payloadLength are kept, so the caller must not touch the
        // frame after recycling it.
        if (audioFrame == null) {
            return;
        }
        audioFrame.sequenceNumber = -1;
        audioFrame.silence = false;
        audioFrame.rmsLevel = 0;
        audioFrame.timestamp = 0L;
        audioFrame.codec = CallConstants.AudioCodecs.CODEC_G729;
        pool.offer(audioFrame);
    }

    /**
     * @return an {@code AudioFrame} instance with all properties
     * filled in and the {@link #payload} array being a deep clone.
     */
    public final AudioFrame copy() {
        // The copy comes from the pool. Its payload is reallocated only when it is shorter than
        // length.
        AudioFrame frame = obtain(this.payloadLength);
        byte[] data = this.payload;
        int length = this.payloadLength;
        frame.payloadLength = length;
        byte[] copyData = frame.payload;
        if (copyData == null || copyData.length < length) {
            frame.payload = new byte[length];
        }
        System.arraycopy(data, 0, frame.payload, 0, length);
        frame.sequenceNumber = this.sequenceNumber;
        frame.silence = this.silence;
        frame.rmsLevel = this.rmsLevel;
        frame.timestamp = this.timestamp;
        frame.codec = this.codec;
        return frame;
    }

    @Override
    public final int compareTo(Object obj) {
        // Negating the comparison reverses the order given by RtpSequenceNumbers.distance, so sorting puts frames in the
        // opposite order.
        return -Integer.compare(com.bumptech.glide.RtpSequenceNumbers.distance(this.sequenceNumber, ((RtpFrame) obj).sequenceNumber), 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AudioFrame{silence=");
        sb.append(this.silence);
        sb.append(", rms=");
        sb.append(this.rmsLevel);
        sb.append(", codec=");
        sb.append(this.codec);
        sb.append(", sequenceNumber=");
        sb.append(this.sequenceNumber);
        sb.append(", offset=0, len=");
        sb.append(this.payloadLength);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", data[0]=");
        sb.append(this.payload[0]);
        sb.append(", data[1]=");
        sb.append(this.payload[1]);
        sb.append(", data[2]=");
        sb.append(this.payload[2]);
        return sb.append(this.payloadLength > 0 ? ", data[len-1]=" + ((int) this.payload[this.payloadLength - 1]) : "").append('}').toString();
    }
}
