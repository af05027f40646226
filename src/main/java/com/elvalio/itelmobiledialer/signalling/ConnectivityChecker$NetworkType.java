package com.elvalio.itelmobiledialer.signalling;

/** The kind of network the dialer is on, as sent to the STUN and signalling servers by its value. */
public enum ConnectivityChecker$NetworkType
{
    UNKNOWN(0), NO_NETWORK(1), WIFI(2), MOBILE(3), ETI_FREE(4);

    private final int value;

    ConnectivityChecker$NetworkType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
