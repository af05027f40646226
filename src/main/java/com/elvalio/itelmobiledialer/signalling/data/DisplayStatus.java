package com.elvalio.itelmobiledialer.signalling.data;

/** The dialer's registration status as the UI shows it. */
public enum DisplayStatus
{
    Registered, Unregistered, Registering, InvalidCode, InvalidLogin, Restricted, SIM_Card_Needed
}
