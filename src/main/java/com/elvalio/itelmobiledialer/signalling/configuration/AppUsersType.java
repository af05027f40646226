package com.elvalio.itelmobiledialer.signalling.configuration;

/** Where the dialer takes the list of users it subscribes to. */
public enum AppUsersType
{
    USE_PHONE_CONTACT
}
