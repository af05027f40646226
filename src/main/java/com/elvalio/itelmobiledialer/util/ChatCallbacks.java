package com.elvalio.itelmobiledialer.util;

/** Told how the termination of a group call that the server announced went (CallSessionWebRTC). */
public interface ChatCallbacks {
    void onActiveCallTerminated(String groupId);

    void onFailed(String groupId, String message);

    void onCallAlreadyEnded(String groupId);
}
