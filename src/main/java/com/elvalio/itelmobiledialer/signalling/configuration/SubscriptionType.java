package com.elvalio.itelmobiledialer.signalling.configuration;

/** How a subscriber is addressed in SUBSCRIBE requests: by SIP user name alone or with the number. */
public enum SubscriptionType
{
    ONLY_SIP_USERNAME, SIP_USERNAME_WITH_NUMBER
}
