// Stand-in for AndroidLame (no registry serves it): the encoder settings. AndroidLame hands them to
// jump3r, a served Java port of the LAME MP3 encoder.
package com.naman14.androidlame;

public class LameBuilder {
    public enum Mode {
        STEREO, JSTEREO, MONO, DEFAULT
    }

    public enum VbrMode {
        VBR_OFF, VBR_RH, VBR_MTRH, VBR_ABR, VBR_DEFAULT
    }

    public int inSampleRate = 44100;
    public int outSampleRate;
    public int outBitrate = 128;
    public int outChannel = 2;
    public int quality = 5;
    public int vbrQuality = 5;
    public int abrMeanBitrate = 128;
    public Mode mode = Mode.STEREO;
    public VbrMode vbrMode = VbrMode.VBR_OFF;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    public LameBuilder setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
        return this;
    }

    public LameBuilder setOutChannels(int channels) {
        this.outChannel = channels;
        return this;
    }

    public LameBuilder setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public LameBuilder setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public LameBuilder setVbrMode(VbrMode vbrMode) {
        this.vbrMode = vbrMode;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
