// Stand-in for WebRTC's software video encoder factory (the served AAR's one is made by the native engine, which
// doesn't load here): it offers no encoder; the peer connection stand-in codes no video.
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
