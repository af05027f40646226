package com.elvalio.itelmobiledialer.protocol.builder;

/**
 * Media encode extension 127, one for the provider: the 21-byte header in front of each received
 * packet carries a 32-bit value at byte 8, which is kept here as the last one received.
 */
public final class ExtensionEncoder127 {
    public volatile int headerValue;
}
