// Stand-in for WebRTC's RTP receiver (the served AAR's class is a handle on the native engine): it holds the
// remote track of its kind; nothing is received into it.
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
