// Stand-in for WebRTC's audio track (see MediaStreamTrack): no audio flows through it.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }
}
