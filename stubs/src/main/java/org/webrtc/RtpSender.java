// Stand-in for WebRTC's RTP sender (the served AAR's class is a handle on the native engine): it holds the
// local track and its encoding parameters; it sends nothing.
package org.webrtc;

import java.util.Collections;
import java.util.List;

public class RtpSender {
    private final MediaStreamTrack track;
    private RtpParameters parameters = new RtpParameters("", null, null, Collections.emptyList(),
            Collections.singletonList(new RtpParameters.Encoding(null, true, null)), Collections.emptyList());

    RtpSender(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public RtpParameters getParameters() {
        return parameters;
    }

    public boolean setParameters(RtpParameters parameters) {
        this.parameters = parameters;
        return true;
    }
}
