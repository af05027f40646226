package com.elvalio.itelmobiledialer.signalling.data;

/** State of the current call as the signalling sees it, from setup to hang-up. */
public enum CallState
{
    READY, INITIATING, INVITE, TRYING, _180_RING, _181_CALL_BEING_FORWARDED, _183_PROGRESS, _200_OK,
    INCOMING, ON_HOLD, BYE;

    /** A call runs from the first INVITE until it is answered or held, and ends at READY or BYE. */
    public static boolean isCallRunning(CallState state)
    {
        return state != null && state != READY && state != BYE;
    }
}
