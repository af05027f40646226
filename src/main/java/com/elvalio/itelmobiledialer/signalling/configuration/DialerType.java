package com.elvalio.itelmobiledialer.signalling.configuration;

/** Product tier of the dialer that the signalling server is told about. */
public enum DialerType
{
    EXPRESS_GOLD, EXPRESS_PLATINUM
}
