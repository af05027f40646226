package app.audio;

import com.elvalio.itelmobiledialer.media.codec.g729.G729Decoder;

/**
 * The G.729 side of one call's received audio: the frame decoder, the loss concealment that every
 * decoded frame passes through, and whether the remote has sent silence (Annex B) frames.
 */
public class AudioStream {
    /** What the decoding has seen so far. */
    public static final class State {
        /** Set once a 2-byte silence descriptor frame arrived; from then on gaps get comfort noise. */
        public boolean silenceReceived;
    }

    public final LossConcealer concealment = new LossConcealer();
    public final State state = new State();
    /** The G.729 decoder (native g729-interface). */
    public G729Decoder frameCodec;
}
