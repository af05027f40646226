package com.elvalio.itelmobiledialer.signalling.data;

/** Progress of a call as the UI shows it. */
public enum CallStatus
{
    Idle, OnProgress, Connected, Ended
}
