// The first commit's members of MediaUtils that are copies of libraries' private internals, moved here
// unchanged: LightCompressor (the audio track copy into its MP4 muxer, the shrunk d_2), Bouncy Castle's Rainbow
// signer (matrix and tensor products over GF(2^8) through its shrunk multiplication table a_2) and the Kotlin
// standard library's range internals (coerceIn, reversed, until and step, which build IntProgression through
// its internal constructor and cast to its private floating-point range class). No served library opens these
// members, and nothing in the app calls them. The build leaves this file out (build/left-out.txt).
package app.transcode

import android.media.MediaCodec
import java.nio.ByteBuffer
import ranges.FloatSpan
import ranges.FloatingSpan
import ranges.IntSpan
import ranges.IntStepProgression
import com.abedelazizshe.lightcompressorlibrary.d_2
import org.bouncycastle.pqc.crypto.rainbow.a_2
import kotlin.experimental.xor

object MediaUtilsLibraryInternals {

/**
 * Copies the first audio track sample by sample into the muxer without re-encoding. Nothing
 * happens when no audio track exists, because the index is negative.
 */
@Throws(IOException::class)
fun copyAudioTrack(extractor: MediaExtractor, muxer: d_2, bufferInfo: MediaCodec.BufferInfo) {
    val audioTrackIndex = findTrackIndex(extractor, isVideo = false)
    if (audioTrackIndex >= 0) {
        extractor.selectTrack(audioTrackIndex)
        val audioFormat = extractor.getTrackFormat(audioTrackIndex)
        val muxerAudioTrackIndex = muxer.a(audioFormat, true)

        // getInteger throws when the format has no KEY_MAX_INPUT_SIZE.
        val maxBufferSize = audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
        // Rewinds so the copy starts from the beginning even if the extractor was read before.
        extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)

        val buffer: ByteBuffer = ByteBuffer.allocateDirect(maxBufferSize)

        // The loop ends only when sampleTrackIndex reports -1, meaning no samples are left.
        while (true) {
            val currentTrackIndex = extractor.sampleTrackIndex

            if (currentTrackIndex == audioTrackIndex) {
                // readSampleData writes at offset 0, which is why offset is reset to 0 below. A
                // negative size means no sample was read.
                bufferInfo.size = extractor.readSampleData(buffer, 0)

                if (bufferInfo.size >= 0) {
                    // Get audio frame data
                    bufferInfo.presentationTimeUs = extractor.sampleTime
                    bufferInfo.offset = 0
                    bufferInfo.flags = extractor.sampleFlags

                    // Write audio frame to muxer
                    muxer.g(muxerAudioTrackIndex, buffer, bufferInfo, true)

                    // Move to next frame
                    extractor.advance()
                }
            } else if (currentTrackIndex == -1) {
                break
            }
        }

        // Unselecting lets the same extractor be used for other tracks afterwards.
        extractor.unselectTrack(audioTrackIndex)
    }
}

fun multiplyTensors(
    matrix: Array<ShortArray>,
    tensorTrans: Array<Array<ShortArray>>,
    tensor: Array<Array<ShortArray>>,
): Array<Array<ShortArray>> {
    // Shapes: matrix is m×n, tensorTrans n×B×C, tensor and the result m×B×C.
    if (tensorTrans[0].size != tensor[0].size || tensorTrans[0][0].size != tensor[0][0].size || tensorTrans.size != matrix[0].size || tensor.size != matrix.size) throw RuntimeException(
        "Multiplication not possible!"
    )
    val res_multivariate: Array<Array<ShortArray>> =
        Array(tensor.size) { Array(tensor[0].size) { ShortArray(tensor[0][0].size) } }
    for (b in tensorTrans[0].indices) {
        for (c in tensorTrans[0][0].indices) {
            for (i in matrix.indices) {
                for (j in matrix[0].indices) {
                    val coefficient: Short = matrix[i][j]
                    val tensorValue: Short = tensorTrans[j][b][c]
                    // Products come from the a_2.a lookup table masked to 8 bits, and sums are
                    // XOR, so values never grow past 0xff.
                    res_multivariate[i][b][c] = (res_multivariate[i][b][c].toInt()
                            xor (a_2.a.get(coefficient.toInt()).get(tensorValue.toInt()).toInt() and 0xff)).toShort()
                }
                // tensor[i][b][c] is XORed in once per cell, after the inner sum over j is
                // complete.
                val tensorEntry: Short = tensor[i][b][c]
                val r: Short = res_multivariate[i][b][c]
                val mult: Short = (r xor tensorEntry).toShort()
                res_multivariate[i][b][c] = mult
            }
        }
    }

    return res_multivariate
}

/**
 * Coerces this value into [range]; floating point ranges are delegated to
 * [coerceInComparableRange].
 */
fun Int.coerceInRange(range: IntSpan): Int {
    // Floating spans go through the comparable path, and the result is converted back with toInt,
    // which truncates fractions.
    return if ((range as Any) is FloatingSpan<*>) {
        (coerceInComparableRange(this, range as Any as FloatingSpan<*>) as Number).toInt()
    } else {
        // An empty range throws instead of returning a bound. Example: 5 in 1..3 gives 3, and -2
        // gives 1.
        if (range.isEmpty()) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
        }
        if (this < range.first) {
            range.first
        } else if (this > range.last) {
            range.last
        } else {
            this
        }
    }
}

fun coerceInComparableRange(value: Comparable<*>, range: FloatingSpan<*>): Comparable<*> {
    return range.let {
        val castedRange = it as FloatSpan
        if (castedRange.isEmpty()) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
        } else if (castedRange.lessThanOrEquals(value, castedRange.start) && !castedRange.lessThanOrEquals(castedRange.start, value)) {
            castedRange.start
        } else if (castedRange.lessThanOrEquals(castedRange.endInclusive, value) && !castedRange.lessThanOrEquals(value, castedRange.endInclusive)) {
            castedRange.endInclusive
        } else {
            value
        }
    }
}

/**
 * The result is matrix1.size × matrix2[0].size. Here col runs over the shared dimension, and
 * products are table lookups accumulated with XOR.
 */
fun multiplyMatrices(matrix1: Array<ShortArray>, matrix2: Array<ShortArray>): Array<ShortArray> {
    if (matrix1[0].size != matrix2.size) {
        throw RuntimeException("Multiplication is not possible!")
    }
    val ret: Array<ShortArray> = Array(matrix1.size) { ShortArray(matrix2[0].size) }

    for (row in matrix1.indices) {
        for (col in matrix2.indices) {
            for (k in matrix2[0].indices) {
                val aux: Short = (a_2.a.get(matrix1[row][col].toInt())
                    .get(matrix2[col][k].toInt()).toInt() and 0xff).toShort()
                ret[row][k] = (ret[row][k].toInt() xor aux.toInt()).toShort()
            }
        }
    }

    return ret
}

/**
 * Returns a progression going from [IntSpan.last] down to [IntSpan.first]
 * with the negated step.
 *
 * @return A range which has the values of the original range, but in reverse order.
 */
fun IntSpan.reversed(): IntStepProgression {
    return IntStepProgression(
        this.last,
        this.first,
        -this.step
    )
}

/**
 * Builds from..(to - 1) with step 1, so to is exclusive. to == Int.MIN_VALUE returns EMPTY,
 * because to - 1 would overflow. Example: (2, 5) gives 2..4.
 */
fun downTo(from: Int, to: Int): IntSpan {
    return if (to <= Int.MIN_VALUE) IntSpan.EMPTY else IntSpan(from, to - 1, 1)
}

fun withStep(step: Int, range: IntSpan): IntStepProgression {
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // Keeps the range's direction: a descending range gets -step, an ascending one gets step.
    return IntStepProgression(range.first, range.last, if (range.step > 0) step else -step)
}
}
