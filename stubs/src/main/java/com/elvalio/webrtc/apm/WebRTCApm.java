// Stand-in for the native WebRTC audio processing module (echo cancellation, noise suppression, gain control,
// high-pass filter), which no registry serves and which is an engine, not rebuilt here: it keeps the
// configuration and lifecycle the callers use and leaves the samples as they are.
package com.elvalio.webrtc.apm;

/** Audio processing for one sample rate: the microphone stream is processed in place. */
public final class WebRTCApm {

    public final int sampleRate;
    public volatile boolean released;

    private boolean echoCancel;
    private boolean noiseSuppression;
    private boolean gainControl;
    private boolean highPassFilter;
    private boolean voiceDetection;

    public WebRTCApm(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void configure(boolean echoCancel, boolean noiseSuppression, boolean gainControl,
                          boolean highPassFilter, boolean voiceDetection) {
        this.echoCancel = echoCancel;
        this.noiseSuppression = noiseSuppression;
        this.gainControl = gainControl;
        this.highPassFilter = highPassFilter;
        this.voiceDetection = voiceDetection;
    }

    /** Processes length microphone samples in place; the stand-in leaves them unchanged. */
    public int process(short[] samples, int length) {
        if (released) {
            throw new IllegalStateException("WebRTCApm released");
        }
        return length;
    }

    /** Takes the far-end (played) samples that echo cancellation compares against. */
    public int analyzeReverseStream(short[] samples, int length) {
        if (released) {
            throw new IllegalStateException("WebRTCApm released");
        }
        return length;
    }

    public void release() {
        released = true;
    }
}
