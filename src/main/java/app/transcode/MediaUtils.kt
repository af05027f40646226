package app.transcode

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.text.MessageFormat

import kotlin.experimental.xor

import ranges.FloatSpan
import ranges.FloatingSpan
import ranges.IntSpan
import ranges.IntStepProgression

import config.PrivacyConfig
import logging.Logger
import mathutil.MathUtils

import com.abedelazizshe.lightcompressorlibrary.d_2
import org.bouncycastle.pqc.crypto.rainbow.a_2

object MediaUtils {

/**
 * Shared by logDebug, logInfo and logError. Reassigning this var redirects all three.
 */
var logger: Logger = PrivacyConfig(24)


fun minFloat(x: Float, y: Float): Float {
    return if (x > y) y else x
}

fun addTranspose(matrix: Array<ShortArray>): Array<ShortArray> {
    // The size check uses row 0 only, and an empty matrix throws on matrix[0]. The result M xor Mᵀ
    // is symmetric with an all-zero diagonal.
    if (matrix.size != matrix[0].size) {
        throw RuntimeException("Addition is not possible!")
    }
    val transpose: Array<ShortArray> = transpose(matrix)
    return addMatrices(matrix, transpose)
}

/**
 * The addition binds before the and. Example: 16.0 and 2.0 give 32, 32 / 16 = 2, samples = 32, (32
 * + 1) and -2 = 32.
 */
fun alignedBufferSize(totalBytes: Double, channels: Double): Int {
    val bytes = totalBytes * channels
    val samples = MathUtils.convertToInt(bytes / 16) * 16
    // Clears the lowest bit after adding one, keeping the result even.
    return samples + 1 and -2
}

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

/**
 * Only the logger sees the prefixed tag. formatMessage gets the raw tag for its own Log.e.
 */
fun tagWithPrefix(tag: String): String {
    return "UCS-$tag"
}

fun Int.isEqual(other: Int): Boolean {
    return this == other
}

fun logDebug(
    tag: String,
    message: String,
    vararg arguments: Any?,
) {
    logger.d(tagWithPrefix(tag), formatMessage(tag, message, *arguments))
}

fun logError(
    tag: String,
    message: String,
    vararg arguments: Any?,
) {
    logger.e(tagWithPrefix(tag), formatMessage(tag, message, *arguments))
}

fun maxLong(x: Long, y: Long): Long {
    return if (x < y) y else x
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

fun logInfo(
    tag: String,
    message: String,
    vararg arguments: Any?,
) {
    logger.i(tagWithPrefix(tag), formatMessage(tag, message, *arguments))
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

fun formatMessage(
    tag: String,
    message: String,
    vararg arguments: Any?,
): String {
    // A bad pattern or argument is logged and replaced by a fixed text, so logging never throws.
    return try {
        MessageFormat.format(message, *arguments)
    } catch (e: Throwable) {
        Log.e(tag, "log error : " + e.message)
        "return default"
    }
}

fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
    // Bounds are inclusive and may be equal. Example: (7, 0, 5) gives 5.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        value < minimumValue -> minimumValue
        value > maximumValue -> maximumValue
        else -> value
    }
}

fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    // A NaN value fails both comparisons and is returned unchanged.
    return when {
        value < minimumValue -> minimumValue
        value > maximumValue -> maximumValue
        else -> value
    }
}

fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        value < minimumValue -> minimumValue
        value > maximumValue -> maximumValue
        else -> value
    }
}

fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        value < minimumValue -> minimumValue
        value > maximumValue -> maximumValue
        else -> value
    }
}

fun <T : Comparable<T>> coerceAtMostComparable(value: T, maximumValue: T): T {
    // On a tie, value is returned rather than maximumValue.
    return if (value.compareTo(maximumValue) > 0) maximumValue else value
}

fun copyFormatSettings(inputFormat: MediaFormat, encoderFormat: MediaFormat, videoBitrate: Int) {
    // Falls back to 30 fps and a 2 s I-frame interval when the input lacks them. Profile, level
    // and the color keys are copied only when present, so otherwise the encoder format keeps
    // whatever it had.
    val frameRate = if (inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
        inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
    } else {
        30 // Default frame rate
    }

    val iFrameInterval = if (inputFormat.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)) {
        inputFormat.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL)
    } else {
        2// Default I-frame interval (in seconds)
    }
    // COLOR_FormatSurface means the encoder takes frames from an input Surface, not from byte
    // buffers.
    encoderFormat.setInteger(
        MediaFormat.KEY_COLOR_FORMAT,
        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
    )

    encoderFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
    encoderFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval)
    encoderFormat.setInteger(MediaFormat.KEY_BIT_RATE, videoBitrate)

    // Copy any additional settings from the input format
    val profile = if (inputFormat.containsKey(MediaFormat.KEY_PROFILE)) {
        inputFormat.getInteger(MediaFormat.KEY_PROFILE)
    } else {
        null
    }
    profile?.let { encoderFormat.setInteger(MediaFormat.KEY_PROFILE, it) }

    val level = if (inputFormat.containsKey(MediaFormat.KEY_LEVEL)) {
        inputFormat.getInteger(MediaFormat.KEY_LEVEL)
    } else {
        null
    }
    level?.let { encoderFormat.setInteger(MediaFormat.KEY_LEVEL, it) }

    val colorStandard = if (inputFormat.containsKey(MediaFormat.KEY_COLOR_STANDARD)) {
        inputFormat.getInteger(MediaFormat.KEY_COLOR_STANDARD)
    } else {
        null
    }

    colorStandard?.let { encoderFormat.setInteger(MediaFormat.KEY_COLOR_STANDARD, it) }

    val colorTransfer = if (inputFormat.containsKey(MediaFormat.KEY_COLOR_TRANSFER)) {
        inputFormat.getInteger(MediaFormat.KEY_COLOR_TRANSFER)
    } else {
        null
    }
    colorTransfer?.let { encoderFormat.setInteger(MediaFormat.KEY_COLOR_TRANSFER, it) }

    val colorRange = if (inputFormat.containsKey(MediaFormat.KEY_COLOR_RANGE)) {
        inputFormat.getInteger(MediaFormat.KEY_COLOR_RANGE)
    } else {
        null
    }
    colorRange?.let { encoderFormat.setInteger(MediaFormat.KEY_COLOR_RANGE, it) }
}

fun maxFloat(x: Float, y: Float): Float {
    return if (x < y) y else x
}

/**
 * Adds two matrices element-wise using XOR.
 */
fun addMatrices(matrix1: Array<ShortArray>, matrix2: Array<ShortArray>): Array<ShortArray> {
    // Only row 0 is compared for width; the other rows are assumed to have the same length. Under
    // XOR, adding a matrix to itself gives all zeros.
    if (matrix1.size == matrix2.size && matrix1[0].size == matrix2[0].size) {
        val ret: Array<ShortArray> = Array(matrix1.size) { ShortArray(matrix1[0].size) }
        for (i in matrix1.indices) {
            for (j in matrix1[0].indices) {
                val mult: Short = (matrix1[i][j] xor matrix2[i][j]).toShort()
                ret[i][j] = mult
            }
        }
        return ret
    } else {
        throw RuntimeException("Addition is not possible!")
    }
}


/**
 * Returns the first matching track. The !! throws for a track without KEY_MIME. -5 means none was
 * found, and callers test for >= 0.
 */
fun findTrackIndex(extractor: MediaExtractor, isVideo: Boolean): Int {
    val numTracks = extractor.trackCount
    var i = 0
    while (i < numTracks) {
        val format = extractor.getTrackFormat(i)
        val mime = format.getString(MediaFormat.KEY_MIME)
        if (isVideo && mime?.startsWith("video/")!!) {
            return i
        } else if (!isVideo && mime?.startsWith("audio/")!!) {
            return i
        }
        i++
    }
    // No track of the requested kind was found.
    return -5
}

/**
 * Deletes [file] and, if it is a directory, everything below it.
 */
fun deleteRecursively(file: File) {
    // Children go first because File.delete does not remove a non-empty directory.
    if (file.exists()) {
        val files = file.listFiles()
        if (files != null) {
            for (child in files) {
                if (child.isDirectory) {
                    deleteRecursively(child)
                } else {
                    child.delete()
                }
            }
        }
    }
    file.delete()
}

fun transpose(vector: Array<ShortArray>):Array<ShortArray> {
    // The result is row0.size × rows, and an empty outer array throws on vector[0].
    val transpose:Array<ShortArray> = Array(vector[0].size) { ShortArray(vector.size) }
    for (i in vector.indices) {
        for (j in vector[0].indices) {
            transpose[j][i] = vector[i][j]
        }
    }
    return transpose
}
}
