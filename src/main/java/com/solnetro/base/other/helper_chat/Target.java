package com.solnetro.base.other.helper_chat;

/** The number or group id of the chat open in the chat window; null while none is open. */
public final class Target {
    public static volatile String target;

    private Target() {
    }
}
