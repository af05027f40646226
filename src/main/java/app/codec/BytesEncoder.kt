package app.codec

/**
 * Turns bytes into text: SipPacketCodec's plain UTF-8 form, where the encoded length is the input
 * length.
 */
interface BytesEncoder {
    fun encodedLength(offset: Int, length: Int, data: ByteArray): Int

    fun encode(bytes: ByteArray): String
}
