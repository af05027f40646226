package com.elvalio.itelmobiledialer.apprtc;

/**
 * The media settings of a WebRTC call: capture size and frame rate, the video and audio bitrate
 * caps (kbps; zero or less leaves a cap unset) and whether video uses the hardware codecs.
 */
public final class PeerConnectionParameters {
    public final int videoWidth;
    public final int videoHeight;
    public final int videoFps;
    public final int maxVideoBitrate;
    public final int maxAudioBitrateKbps;
    public final boolean enableVideoHwAcceleration;

    public PeerConnectionParameters(int videoWidth, int videoHeight, int videoFps, int maxVideoBitrate,
                                    int maxAudioBitrateKbps, boolean enableVideoHwAcceleration) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFps = videoFps;
        this.maxVideoBitrate = maxVideoBitrate;
        this.maxAudioBitrateKbps = maxAudioBitrateKbps;
        this.enableVideoHwAcceleration = enableVideoHwAcceleration;
    }
}
