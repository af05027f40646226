package com.elvalio.itelmobiledialer.protocol.builder;

/**
 * Media encode extension 131, one for the provider: the 43-byte header in front of each received
 * packet carries a marker byte at byte 1 and a 64-bit prefix at byte 2, kept here as the last
 * ones received.
 */
public final class ExtensionEncoder131 {
    public volatile byte marker;
    public volatile long prefixValue;
}
