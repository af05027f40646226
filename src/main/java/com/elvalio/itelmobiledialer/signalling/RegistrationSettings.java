package com.elvalio.itelmobiledialer.signalling;

/** How long a REGISTER asks the switch to keep the registration, in seconds (0 unregisters). */
public final class RegistrationSettings
{
    public static int expires = 60;

    private RegistrationSettings()
    {
    }
}
