package app.audio;

/**
 * Packet loss concealment for 8 kHz speech in 80-sample (10 ms) frames, after the waveform
 * substitution of ITU-T G.711 Appendix I: good frames go through {@link #addGoodFrame(short[],
 * int)} into a 390-sample history and come out 30 samples late; for a lost frame the caller
 * (SignalUtils' concealment) finds the pitch in the history and this class replays it with
 * {@link #readReplay(short[], int)} and fades it with {@link #fade(short[])}.
 */
public final class LossConcealer {
    static final int FRAME = 80;
    static final int HISTORY = 390;
    static final int OVERLAP_MAX = 30;
    /** Attenuation per lost 10 ms after the first. */
    static final float ATTENUATION = 0.2f;
    static final float ATTENUATION_STEP = ATTENUATION / FRAME;
    /** The overlap-add at the end of a loss grows by this many samples for each further lost frame. */
    static final int OVERLAP_GROWTH = 32;

    /** The pitch buffer: the history as floats while a loss lasts. */
    public final float[] pitchBuffer = new float[HISTORY];
    /** The last quarter period before the loss, for the overlap-add at the buffer's start. */
    public final float[] lastQuarter = new float[OVERLAP_MAX];
    /** Lost frames in a row. */
    public int lostFrames;
    /** The pitch period in samples (40..120). */
    public int pitchPeriod;
    /** Read position within the replayed pitch buffer. */
    public int replayPosition;
    /** The overlap length, a quarter of the period. */
    public int overlapLength;
    /** Length of the replayed part of the pitch buffer. */
    public int replayLength;
    /** Start of the replayed part within the pitch buffer. */
    public int replayStart;
    /** The speech history of good and concealed frames. */
    public final short[] history = new short[HISTORY];

    /**
     * Takes the good frame at samples[offset..offset+80): after a loss it is overlap-added with the
     * continued replay, then it enters the history, and the frame 30 samples older is written back
     * in its place.
     */
    public void addGoodFrame(short[] samples, int offset) {
        short[] frame = new short[FRAME];
        System.arraycopy(samples, offset, frame, 0, FRAME);
        if (lostFrames != 0) {
            int length = Math.min(FRAME, overlapLength + (lostFrames - 1) * OVERLAP_GROWTH);
            short[] replay = new short[FRAME];
            readReplay(replay, length);
            overlapAtEnd(frame, replay, length);
            lostFrames = 0;
        }
        System.arraycopy(history, FRAME, history, 0, HISTORY - FRAME);
        System.arraycopy(frame, 0, history, HISTORY - FRAME, FRAME);
        System.arraycopy(history, HISTORY - FRAME - OVERLAP_MAX, samples, offset, FRAME);
    }

    /** Writes count samples of the replayed pitch period, continuing where the last read stopped. */
    public void readReplay(short[] out, int count) {
        int pos = 0;
        if (replayLength <= 0) {
            return;
        }
        while (count > 0) {
            int n = Math.min(replayLength - replayPosition, count);
            for (int k = 0; k < n; k++) {
                out[pos + k] = (short) pitchBuffer[replayStart + replayPosition + k];
            }
            replayPosition += n;
            if (replayPosition == replayLength) {
                replayPosition = 0;
            }
            pos += n;
            count -= n;
        }
    }

    /** Fades a concealed frame: full level for the first lost 10 ms, 20% less for each further one. */
    public void fade(short[] out) {
        float gain = 1.0f - (lostFrames - 1) * ATTENUATION;
        for (int k = 0; k < FRAME; k++) {
            out[k] = (short) (out[k] * gain);
            gain -= ATTENUATION_STEP;
        }
    }

    /** Cross-fades from the replay into the good frame over its first count samples. */
    private void overlapAtEnd(short[] frame, short[] replay, int count) {
        float step = 1.0f / count;
        float gain = Math.max(0.0f, 1.0f - (lostFrames - 1) * ATTENUATION);
        float oldWeight = (1.0f - step) * gain;
        float newWeight = step;
        for (int k = 0; k < count; k++) {
            float mixed = oldWeight * replay[k] + newWeight * frame[k];
            mixed = mixed > 32767.0f ? 32767.0f : Math.max(mixed, -32768.0f);
            frame[k] = (short) mixed;
            oldWeight -= step * gain;
            newWeight += step;
        }
    }
}
