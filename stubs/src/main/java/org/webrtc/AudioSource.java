// Stand-in for WebRTC's audio source (see MediaSource): the microphone isn't opened through it.
package org.webrtc;

public class AudioSource extends MediaSource {
}
