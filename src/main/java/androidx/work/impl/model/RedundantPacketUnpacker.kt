package androidx.work.impl.model

import app.audio.frame.AudioFrame
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs
import com.elvalio.logger.Timber
import stream.AudioStream

/**
 * The receiver's unpacking of a redundant media packet (provisioned redundantMediaPacketCount,
 * byte saver on): the payload holds the current frame and copies of the frames before it, each as
 * a length byte, that many bytes of frame and the frame's 2-byte sequence number (low byte first),
 * as the receiver's packed random-outgoing packets carry them. This framing was chosen here from
 * that branch of MediaReceiver: the code shows no sender of redundant packets. Frames already
 * received are skipped, so each copy is played once.
 */
object RedundantPacketUnpacker {
    @JvmStatic
    fun i(buffer: ByteArray, offset: Int, length: Int, stream: AudioStream) {
        var pos = offset
        val end = offset + length
        while (pos < end) {
            val frameLength = buffer[pos].toInt() and 0xFF
            val start = pos + 1
            if (frameLength == 0 || start + frameLength + 2 > end) break
            val sequence = (buffer[start + frameLength + 1].toInt() and 0xFF shl 8) or
                (buffer[start + frameLength].toInt() and 0xFF)
            pos = start + frameLength + 2
            if (!stream.frameQueue.isUniqueSequence(sequence)) continue
            val frame = AudioFrame.obtain(frameLength)
            System.arraycopy(buffer, start, frame.payload, 0, frameLength)
            frame.sequenceNumber = sequence
            frame.codec = AudioCodecs.getCodec(stream.mediaInfo.audioPayloadType)
            frame.silence = frameLength < 10
            if (stream.firstSequence == -1) {
                stream.firstSequence = sequence
            }
            stream.frameQueue.enqueue(frame)
            Timber.d("redundant frame %s, %s bytes", sequence, frameLength)
        }
    }
}
