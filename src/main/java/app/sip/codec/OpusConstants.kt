package app.sip.codec

/**
 * The segment ends of SipPacketCodec.encodeSamples' G.711 A-law encoder, as 16-bit sample
 * magnitudes: a sample falls in the first segment whose end it doesn't pass.
 */
object OpusConstants {
    @JvmField
    val THRESHOLDS = intArrayOf(0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF, 0x1FFF, 0x3FFF, 0x7FFF)
}
