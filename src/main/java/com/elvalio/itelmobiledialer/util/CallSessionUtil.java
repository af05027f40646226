package com.elvalio.itelmobiledialer.util;

/** Kinds of the call being placed, kept while it is set up so that its rate and billing follow. */
public final class CallSessionUtil {

    public enum CallType {
        NONE,
        FREE_CALL,
        PAID_CALL
    }

    private CallSessionUtil() {
    }
}
