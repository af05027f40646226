package com.elvalio.itelmobiledialer.apprtc;

import org.webrtc.SessionDescription;

/** Sends a local description, once it is set, to the other peer (RtcCallManager does). */
public interface LocalSdpSender extends SdpSetListener {
    void sendLocalDescription(SessionDescription sessionDescription);
}
