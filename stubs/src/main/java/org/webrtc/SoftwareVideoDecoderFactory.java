// Stand-in for WebRTC's software video decoder factory (the served AAR's one is made by the native engine, which
// doesn't load here): it offers no decoder; the peer connection stand-in codes no video.
package org.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
