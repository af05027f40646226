/*
 * Groups small helpers that share one mutable logger. The log functions prefix the tag, format the
 * message with MessageFormat and pass both to logger, falling back to android.util.Log when
 * formatting throws. Numeric helpers pick a minimum or maximum or clamp a value to a range. The
 * short-matrix helpers transpose and XOR matrices, and addTranspose chains transpose into
 * addMatrices. The media helpers copy settings from a source MediaFormat into an encoder format
 * and find the first audio or video track of a MediaExtractor, and deleteRecursively removes a
 * file tree depth-first.
 */
package app.transcode

import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log

import java.io.File
import java.io.IOException
import java.text.MessageFormat

import kotlin.experimental.xor

import config.PrivacyConfig
import logging.Logger
import kotlin.math.roundToInt

object MediaUtils {

/**
 * logDebug, logError and logInfo all go through this one var, so assigning it redirects all three;
 * formatting failures bypass it.
 */
var logger: Logger = PrivacyConfig(24)


/**
 * Returns y only when x > y, so ties return x; a NaN in either argument also returns x, because
 * the comparison is false. Example: minFloat(3f, 2f) = 2f.
 */
fun minFloat(x: Float, y: Float): Float {
    return if (x > y) y else x
}

/**
 * Requires a square matrix, checked against the first row's length, and returns M XOR Mᵀ. The
 * result is symmetric, and its diagonal is always 0 because a value XORed with itself is 0.
 * Example: [[1,2],[3,4]] gives [[0,1],[1,0]]. An empty array throws on matrix[0].
 */
fun addTranspose(matrix: Array<ShortArray>): Array<ShortArray> {
    if (matrix.size != matrix[0].size) {
        throw RuntimeException("Addition is not possible!")
    }
    val transpose: Array<ShortArray> = transpose(matrix)
    return addMatrices(matrix, transpose)
}

/**
 * Rounds totalBytes × channels to the nearest multiple of 16. Example: 1001.0 × 1.0 / 16 = 62.56,
 * which rounds to 63 and gives 1008, and 1000.0 × 2.0 gives 2000. roundToInt throws
 * IllegalArgumentException on NaN.
 */
fun alignedBufferSize(totalBytes: Double, channels: Double): Int {
    val bytes = totalBytes * channels
    // `and` binds more loosely than +, so the return computes (samples + 1) and -2; samples is a
    // multiple of 16 and therefore even, so this gives samples back, e.g. 2000 → 2001 → 2000.
    val samples = (bytes / 16).roundToInt() * 16
    // Clears the lowest bit after adding one, keeping the result even.
    return samples + 1 and -2
}

/**
 * Applied to every tag sent to logger, e.g. "Scan" becomes "UCS-Scan".
 */
fun tagWithPrefix(tag: String): String {
    return "UCS-$tag"
}

fun Int.isEqual(other: Int): Boolean {
    return this == other
}

/**
 * logger receives the prefixed tag, while formatMessage gets the raw tag, which it uses only when
 * formatting fails.
 */
fun logDebug(
    tag: String,
    message: String,
    vararg arguments: Any?,
) {
    logger.d(tagWithPrefix(tag), formatMessage(tag, message, *arguments))
}

/**
 * Same tag handling as logDebug, at error level.
 */
fun logError(
    tag: String,
    message: String,
    vararg arguments: Any?,
) {
    logger.e(tagWithPrefix(tag), formatMessage(tag, message, *arguments))
}

/**
 * Returns y only when x < y, so ties return x.
 */
fun maxLong(x: Long, y: Long): Long {
    return if (x < y) y else x
}

fun logInfo(
    tag: String,
    message: String,
    vararg arguments: Any?,
) {
    logger.i(tagWithPrefix(tag), formatMessage(tag, message, *arguments))
}



/**
 * Fills {0}, {1}, … in message from arguments, e.g. ("Got {0} items", 3) gives "Got 3 items". Any
 * throwable, such as the IllegalArgumentException from an unmatched brace, is written to
 * android.util.Log under the raw tag, and the fixed string "return default" is returned in place
 * of the message.
 */
fun formatMessage(
    tag: String,
    message: String,
    vararg arguments: Any?,
): String {
    return try {
        MessageFormat.format(message, *arguments)
    } catch (e: Throwable) {
        Log.e(tag, "log error : " + e.message)
        "return default"
    }
}

/**
 * Throws when the range is empty (min > max); min == max is allowed and returns that bound.
 * Example: (15, 0, 10) gives 10, and (-3, 0, 10) gives 0.
 */
fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        value < minimumValue -> minimumValue
        value > maximumValue -> maximumValue
        else -> value
    }
}

/**
 * Same rules as coerceInInt; a NaN value fails both comparisons and comes back as NaN, and NaN
 * bounds pass the range check.
 */
fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        value < minimumValue -> minimumValue
        value > maximumValue -> maximumValue
        else -> value
    }
}

/**
 * Same rules and NaN behaviour as coerceInFloat.
 */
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

/**
 * Upper bound only, compared through compareTo; a value that compares equal to maximumValue is
 * returned as value itself.
 */
fun <T : Comparable<T>> coerceAtMostComparable(value: T, maximumValue: T): T {
    return if (value.compareTo(maximumValue) > 0) maximumValue else value
}

/**
 * Only encoderFormat is written. Frame rate and I-frame interval fall back to 30 and 2 when
 * inputFormat lacks them, and COLOR_FormatSurface makes the encoder take its input frames from a
 * Surface. Color format, frame rate, interval and bitrate always overwrite encoderFormat. Profile,
 * level and the three color keys are copied only when inputFormat has them; otherwise
 * encoderFormat keeps whatever it already holds.
 */
fun copyFormatSettings(inputFormat: MediaFormat, encoderFormat: MediaFormat, videoBitrate: Int) {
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

/**
 * Mirrors minFloat: ties and a NaN in either argument return x.
 */
fun maxFloat(x: Float, y: Float): Float {
    return if (x < y) y else x
}

/**
 * Adds two matrices element-wise using XOR.
 */
fun addMatrices(matrix1: Array<ShortArray>, matrix2: Array<ShortArray>): Array<ShortArray> {
    // Shape is compared through the row counts and the first rows' lengths. A new array is
    // returned and both inputs are left unmodified. Example: 5 XOR 3 = 6.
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
 * Tracks are scanned in index order and the first whose MIME type starts with video/ or audio/, as
 * isVideo asks, is returned, so among several audio tracks the lowest index wins. A track without
 * a MIME string reached before a match makes !! throw NullPointerException.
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
    // Children are removed before the directory itself, because File.delete() removes a directory
    // only when it is empty. The results of delete are ignored, and a missing file just makes the
    // final delete return false.
    if (file.exists()) {
        // listFiles() returns null for a plain file or on an I/O error, and then only the final
        // delete runs.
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

/**
 * The result has vector[0].size rows and vector.size columns, so a 2×3 input gives a 3×2 output
 * with transpose[j][i] = vector[i][j]. Every row is read only up to the first row's length, and an
 * empty outer array throws on vector[0].
 */
fun transpose(vector: Array<ShortArray>):Array<ShortArray> {
    val transpose:Array<ShortArray> = Array(vector[0].size) { ShortArray(vector.size) }
    for (i in vector.indices) {
        for (j in vector[0].indices) {
            transpose[j][i] = vector[i][j]
        }
    }
    return transpose
}
}
