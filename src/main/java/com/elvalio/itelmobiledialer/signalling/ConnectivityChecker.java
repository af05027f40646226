package com.elvalio.itelmobiledialer.signalling;

/** Holds the network kinds the dialer tells apart. */
public final class ConnectivityChecker
{
    private ConnectivityChecker()
    {
    }

    /** The kind of network the dialer is on, as sent to the STUN and signalling servers by its value. */
    public enum NetworkType
    {
        UNKNOWN(0), NO_NETWORK(1), WIFI(2), MOBILE(3), ETI_FREE(4);

        private final int value;

        NetworkType(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }
}
