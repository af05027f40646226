// Stand-in for WebRTC's media source (the served AAR's class is a handle on the native engine).
package org.webrtc;

public class MediaSource {
    public void dispose() {
    }
}
