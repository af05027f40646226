/*
 * Forwards each frame to a swappable target sink and drops frames while no target is set.
 * Synchronization keeps a swap from interleaving with a delivery.
 */
package com.elvalio.itelmobiledialer.apprtc;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public final class VideoSinkProxy implements VideoSink {
    public VideoSink target;

    @Override
    public final synchronized void onFrame(VideoFrame frame) {
        if (target != null) {
            target.onFrame(frame);
        }
    }
}
