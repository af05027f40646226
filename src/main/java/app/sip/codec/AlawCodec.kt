package app.sip.codec

import com.elvalio.itelmobiledialer.media.enhance.SdkTaskRunner
import java.util.concurrent.Executor

/**
 * G.711 A-law expansion for the received 80-byte frames (SignalUtils' decoders), and the
 * executor that SdkTaskRunner.defaultPair hands to the call data-usage tracker. Built as
 * (kind, id) like the app's other small holders.
 */
class AlawCodec(@JvmField val kind: Byte, @JvmField val id: Int) {

    /** Tasks handed to this executor run one at a time on the shared SdkTaskRunner thread. */
    fun getInstance(): Executor? = Executor { task -> SdkTaskRunner.getInstance().runTask(task) }

    companion object {
        /**
         * Expands the 80 A-law bytes at data[offset] into samples[frameIndex * 80 ..
         * frameIndex * 80 + 79].
         */
        @JvmStatic
        fun encodeSamples(offset: Int, frameIndex: Int, data: ByteArray, samples: ShortArray) {
            for (j in 0 until 80) {
                val a = (data[offset + j].toInt() and 0xFF) xor 0x55
                var t = (a and 0x0F) shl 4
                val seg = (a and 0x70) shr 4
                when (seg) {
                    0 -> t += 8
                    1 -> t += 0x108
                    else -> t = (t + 0x108) shl (seg - 1)
                }
                samples[frameIndex * 80 + j] = (if (a and 0x80 != 0) t else -t).toShort()
            }
        }
    }
}
