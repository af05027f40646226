package common

import app.audio.AudioStream
import app.signal.decodeAlawFrames
import app.signal.decodeFrames
import app.signal.decodePacketFrames
import app.signal.isUtf8
import app.signal.selectClientBinding

/**
 * The payload decoders of the received audio, by codec: each decodes a frame's payload into
 * samples through the stream's G.729 decoder and loss concealment and returns the sample count.
 * The framing itself lives in app.signal's decoding functions.
 */
object AudioDecoders {
    /** G.729: 10-byte frames, 2-byte Annex B silence frames. */
    @JvmStatic
    fun decodeG729(stream: AudioStream, data: ByteArray, length: Int, samples: ShortArray): Int =
        decodeFrames(stream, data, length, samples)

    /** G.711 u-law: 80-byte frames. */
    @JvmStatic
    fun decodeG711Ulaw(stream: AudioStream, data: ByteArray, length: Int, samples: ShortArray): Int =
        isUtf8(stream, data, length, samples)

    /** G.711 A-law: 80-byte frames. */
    @JvmStatic
    fun decodeG711Alaw(stream: AudioStream, data: ByteArray, length: Int, samples: ShortArray): Int =
        selectClientBinding(stream, data, length, samples)

    /** PCMU/G.729 (payload 9018): 80-byte u-law frames, the rest in G.729 frames. */
    @JvmStatic
    fun decodeOptimizedUlaw(stream: AudioStream, data: ByteArray, length: Int, samples: ShortArray): Int =
        decodePacketFrames(stream, data, length, samples)

    /** PCMA/G.729 (payload 9818): 80-byte A-law frames, the rest in G.729 frames. */
    @JvmStatic
    fun decodeOptimizedAlaw(stream: AudioStream, data: ByteArray, length: Int, samples: ShortArray): Int =
        decodeAlawFrames(stream, data, length, samples)
}
