// Stand-in for WebRTC's video source (see MediaSource): its capturer observer hands captured frames to the
// source's tracks.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource extends MediaSource {
    final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();

    public CapturerObserver getCapturerObserver() {
        return new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
            }

            @Override
            public void onCapturerStopped() {
            }

            @Override
            public void onFrameCaptured(VideoFrame frame) {
                for (VideoTrack track : tracks) {
                    track.onFrame(frame);
                }
            }
        };
    }
}
