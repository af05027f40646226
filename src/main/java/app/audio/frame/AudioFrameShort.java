package app.audio.frame;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Poolable PCM frame holding 16-bit samples.
 */
public final class AudioFrameShort {
    public static final LinkedBlockingQueue pool = new LinkedBlockingQueue();
    public boolean silent;
    public int len;
    public long rmsEnergy;
    public short[] samples;

    public static AudioFrameShort obtain(int i) {
        AudioFrameShort audioFrameShort = (AudioFrameShort) pool.poll();
        if (audioFrameShort == null) {
            AudioFrameShort newFrame = new AudioFrameShort();
            newFrame.len = i;
            // New frames get a 48000-sample buffer whatever i is. For pooled frames only len is
            // reset, so silent and rmsEnergy keep their old values.
            newFrame.samples = new short[48000];
            audioFrameShort = newFrame;
        }
        audioFrameShort.len = i;
        return audioFrameShort;
    }

    @Override
    public final String toString() {
        return "AudioFrameShort{len=" + this.len + ", isSilence=" + this.silent + ", rmsEnergy=" + this.rmsEnergy + "}";
    }
}
