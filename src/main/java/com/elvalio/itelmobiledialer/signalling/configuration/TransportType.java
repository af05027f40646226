/*
 * Names the signalling transports a configuration can select, plus an unsupported marker.
 */
package com.elvalio.itelmobiledialer.signalling.configuration;

public enum TransportType
{
    NOT_SUPPORTED, SIP, WEB_SOCKET;

    TransportType()
    {
    }
}
