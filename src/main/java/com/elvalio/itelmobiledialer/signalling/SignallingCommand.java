package com.elvalio.itelmobiledialer.signalling;

/** Commands that the app's timers hand to the signalling client (SIPProvider.sendCommand). */
public enum SignallingCommand
{
    /** Refresh the registration with the switch, so that presence and calls keep reaching this device. */
    REFRESH
}
