/*
 * Gathers helpers of four kinds: converting a camera Image to a Bitmap, arithmetic on 128-bit
 * values held as four 32-bit words with the least significant word first, audio frame decoding
 * with packet-loss concealment, and a cost lookahead that picks one of six text encoding modes.
 * The frame decoders walk a byte buffer and hand each frame to a codec. They report each decoded
 * frame to the stream's concealment state through addGoodFrame and return the number of samples
 * produced, 80 per frame. With empty input, isUtf8 and selectClientBinding call
 * selectInnerPathFrom, which builds a replacement frame from the concealment history and shifts
 * that history. selectEncodingMode adds up per-mode costs for each character, using the
 * character-class predicates and onStartTracking.
 */
package app.signal

import android.graphics.Bitmap
import android.media.Image
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import app.audio.AudioStream
import app.sip.codec.AlawCodec
import app.sip.codec.SipPacketCodec
import com.abedelazizshe.lightcompressorlibrary.OverlapAdd
import java.util.Arrays

@JvmField
var cachedVector: ImageVector? = null

@JvmField
var primaryFlag = false

@JvmField
var secondaryFlag = false

@JvmField
var tertiaryFlag = false

/**
 * Expects plane 0 to hold width*height four-byte pixels packed with no row padding. Exactly that
 * many ints are read from the buffer's current position, in the buffer's byte order, and each is
 * rebuilt as an ARGB int.
 */
fun Image.toBitmap(): Bitmap {
    val buffer = planes[0].buffer
    val pixels = IntArray(width * height)
    buffer.asIntBuffer()[pixels]
    for (i in pixels.indices) {
        val pixel = pixels[i]
        // Bytes in memory are R, G, B, A; the bitmap wants ARGB ints
        pixels[i] = Color(pixel and 0xff, pixel shr 8 and 0xff, pixel shr 16 and 0xff, pixel shr 24 and 0xff).toArgb()
    }
    return Bitmap.createBitmap(pixels, this.width, this.height, Bitmap.Config.ARGB_8888)
}

// Adds x and y into z (four 32-bit words, least significant first); returns the carry out.
fun isSet(x: IntArray, y: IntArray, z: IntArray): Int {
    // The old words of z are part of each sum, so z accumulates x + y. Masking with 0xFFFFFFFFL
    // reads each Int as unsigned. A word sum can reach three times 0xFFFFFFFF plus a carry, so the
    // result is 0, 1 or 2. Example: all words 0xFFFFFFFF give sum0 = 0x2FFFFFFFD, z[0] =
    // 0xFFFFFFFD and a carry of 2.
    val sum0 = (0xFFFFFFFFL and x[0].toLong()) + (0xFFFFFFFFL and y[0].toLong()) + (0xFFFFFFFFL and z[0].toLong())
    z[0] = sum0.toInt()
    val sum1 = (0xFFFFFFFFL and x[1].toLong()) + (0xFFFFFFFFL and y[1].toLong()) + (0xFFFFFFFFL and z[1].toLong()) + (sum0 ushr 32)
    z[1] = sum1.toInt()
    val sum2 = (0xFFFFFFFFL and x[2].toLong()) + (0xFFFFFFFFL and y[2].toLong()) + (0xFFFFFFFFL and z[2].toLong()) + (sum1 ushr 32)
    z[2] = sum2.toInt()
    val sum3 = (0xFFFFFFFFL and x[3].toLong()) + (0xFFFFFFFFL and y[3].toLong()) + (0xFFFFFFFFL and z[3].toLong()) + (sum2 ushr 32)
    z[3] = sum3.toInt()
    return (sum3 ushr 32).toInt()
}

/**
 * Copies the four words of source into target starting at offset, so target needs offset + 4
 * slots.
 */
fun hasPending(offset: Int, source: IntArray, target: IntArray) {
    target[offset] = source[0]
    target[offset + 1] = source[1]
    target[offset + 2] = source[2]
    target[offset + 3] = source[3]
}

/**
 * Copies the first two longs of source into target at offset and offset + 1.
 */
fun isActive(source: LongArray, target: LongArray, offset: Int) {
    target[offset] = source[0]
    target[offset + 1] = source[1]
}

/**
 * Only whole 80-byte chunks are decoded, and each counts as 80 samples; a shorter tail is left
 * unread. Example: length 200 decodes the chunks at 0 and 80 and returns 160. An empty packet
 * counts as lost and yields one 80-sample concealment frame.
 */
fun isUtf8(aesBig: AudioStream, data: ByteArray, length: Int, samples: ShortArray): Int {
    if (length == 0) {
        selectInnerPathFrom(aesBig, samples)
        return 80
    }
    var offset = 0
    var sampleIndex = 0
    var frameIndex = 0
    while (offset + 7 * 10 + 9 < length) {
        SipPacketCodec.decodeSamples(offset, frameIndex, data, samples)
        val orientationState = aesBig.concealment
        orientationState.addGoodFrame(samples, sampleIndex)
        sampleIndex += 7 * 10 + 10
        offset += 7 * 10 + 10
        frameIndex++
    }
    return sampleIndex
}

/**
 * Walks the buffer the same way as isUtf8, but hands each 80-byte chunk to
 * AlawCodec.encodeSamples; the frame index passed along counts chunks from zero.
 */
fun selectClientBinding(aesbig: AudioStream, data: ByteArray, length: Int, samples: ShortArray): Int {
    if (length == 0) {
        selectInnerPathFrom(aesbig, samples)
        return 80
    }
    var offset = 0
    var sampleIndex = 0
    var frameIndex = 0
    while (offset + 7 * 10 + 9 < length) {
        AlawCodec.encodeSamples(offset, frameIndex, data, samples)
        aesbig.concealment.addGoodFrame(samples, sampleIndex)
        sampleIndex += 7 * 10 + 10
        offset += 7 * 10 + 10
        frameIndex++
    }
    return sampleIndex
}

// Decodes 10-byte frames and 2-byte silence frames; with no data, fills one frame if silence was seen.
fun decodeFrames(stream: AudioStream, data: ByteArray, length: Int, samples: ShortArray): Int {
    // On empty input, offset doubles as the return value.
    var offset = 0
    if (length != 0) {
        var sampleIndex = 0
        while (true) {
            // A 2-byte frame sets silenceReceived, and after it the loop tries 10-byte frames
            // again. Example: length 23 gives two 10-byte frames and one 2-byte frame and returns
            // 240; the last byte is ignored.
            if (offset + 9 < length) {
                stream.frameCodec.decode(data, offset, 10.toShort(), samples, sampleIndex)
                stream.concealment.addGoodFrame(samples, sampleIndex)
                sampleIndex += 80
                offset += 10
                continue
            }
            if (offset + 1 >= length) {
                return sampleIndex
            }
            stream.state.silenceReceived = true
            stream.frameCodec.decode(data, offset, 2.toShort(), samples, sampleIndex)
            stream.concealment.addGoodFrame(samples, sampleIndex)
            sampleIndex += 80
            offset += 2
        }
    }
    // Empty input yields 80 concealed samples only once a 2-byte frame has been seen. Otherwise it
    // returns 0 and leaves samples untouched.
    if (stream.state.silenceReceived) {
        stream.frameCodec.concealFrame(samples)
        offset = 80
    }
    return offset
}

// Decodes 80-byte packet frames, falling back to 10-byte and 2-byte frames for the rest.
fun decodePacketFrames(stream: AudioStream, data: ByteArray, length: Int, samples: ShortArray): Int {
    // Frames are tried in tiers of 80, 10 and 2 bytes. frameIndex counts every frame, short ones
    // included. Unlike decodeFrames, 2-byte frames here do not set silenceReceived, and empty
    // input returns 0. Example: length 95 decodes frames of 80, 10, 2 and 2 bytes and returns 320.
    var offset = 0
    var frameIndex = 0
    var sampleIndex = 0
    while (true) {
        if (offset + 79 < length) {
            SipPacketCodec.decodeSamples(offset, frameIndex, data, samples)
            stream.concealment.addGoodFrame(samples, sampleIndex)
            sampleIndex += 80
            offset += 80
        } else if (offset + 9 < length) {
            stream.frameCodec.decode(data, offset, 10.toShort(), samples, sampleIndex)
            stream.concealment.addGoodFrame(samples, sampleIndex)
            sampleIndex += 80
            offset += 10
        } else {
            if (offset + 1 >= length) {
                return sampleIndex
            }
            stream.frameCodec.decode(data, offset, 2.toShort(), samples, sampleIndex)
            stream.concealment.addGoodFrame(samples, sampleIndex)
            sampleIndex += 80
            offset += 2
        }
        frameIndex++
    }
}

// Decodes 80-byte A-law frames, falling back to 10-byte and 2-byte frames for the rest.
fun decodeAlawFrames(stream: AudioStream, data: ByteArray, length: Int, samples: ShortArray): Int {
    // Follows the same tier chain as decodePacketFrames, with AlawCodec.encodeSamples handling the
    // 80-byte tier.
    var offset = 0
    var frameIndex = 0
    var sampleIndex = 0
    while (true) {
        if (offset + 79 < length) {
            AlawCodec.encodeSamples(offset, frameIndex, data, samples)
            stream.concealment.addGoodFrame(samples, sampleIndex)
            sampleIndex += 80
            offset += 80
        } else if (offset + 9 < length) {
            stream.frameCodec.decode(data, offset, 10.toShort(), samples, sampleIndex)
            stream.concealment.addGoodFrame(samples, sampleIndex)
            sampleIndex += 80
            offset += 10
        } else {
            if (offset + 1 >= length) {
                return sampleIndex
            }
            stream.frameCodec.decode(data, offset, 2.toShort(), samples, sampleIndex)
            stream.concealment.addGoodFrame(samples, sampleIndex)
            sampleIndex += 80
            offset += 2
        }
        frameIndex++
    }
}

// Rounds the six costs up and marks every position holding the smallest one; returns that minimum.
fun onStartTracking(costs: FloatArray, roundedCosts: IntArray, minFlags: ByteArray): Int {
    // Flags are cleared at the start and again whenever a strictly smaller value appears, so only
    // positions tied at the final minimum stay marked. Example: costs 1.2, 2.0, 1.5, 3.0, 2.1 and
    // 2.25 round to 2, 2, 2, 3, 3, 3 and mark positions 0, 1 and 2.
    Arrays.fill(minFlags, 0.toByte())
    var min = Int.MAX_VALUE
    for (index in 0..5) {
        val ceil = Math.ceil(costs[index].toDouble()).toInt()
        roundedCosts[index] = ceil
        if (min > ceil) {
            Arrays.fill(minFlags, 0.toByte())
            min = ceil
        }
        if (min == ceil) {
            // Each position is visited once, so a flag is 0 or 1 and the sum of the flags counts
            // the ties.
            minFlags[index]++
        }
    }
    return min
}

// Produces one 80-sample frame for a lost packet by repeating the best-matching pitch period of the history.
fun selectInnerPathFrom(stream: AudioStream, samples: ShortArray) {
    // lostFrames picks the branch. At 0 the previous frame was good, so a new pitch period is
    // estimated. At 1 or 2 the replayed loop grows by one period. At 3 to 5 replay simply
    // continues, and above 5 the output is silence.
    val concealer = stream.concealment
    val lostCount = concealer.lostFrames
    if (lostCount == 0) {
        // history holds the latest 390 samples; they are copied to floats so the pitch search
        // works on pitchBuffer.
        val history = concealer.pitchBuffer
        for (index in 0 until 390) {
            history[index] = concealer.history[index].toFloat()
        }
        val target = FloatArray(160)
        val window = FloatArray(280)
        // target is the newest 160 samples (230..389) and window begins at 110, so window[lag]
        // lines up with history[110 + lag]. A match at lag means the signal repeats every 120 -
        // lag samples.
        System.arraycopy(history, 230, target, 0, 160)
        System.arraycopy(history, 110, window, 0, 280)
        var energy = 0.0f
        var correlation = 0.0f
        // The coarse pass uses every second sample. A score is the correlation divided by the
        // square root of the energy, with the energy floored at 250 so near-silent stretches
        // cannot divide by a tiny number.
        for (index in 0 until 160 step 2) {
            val sample = window[index]
            energy += sample * sample
            correlation += sample * target[index]
        }
        var bestScore = correlation / Math.sqrt((if (energy < 250.0f) 250.0f else energy).toDouble()).toFloat()
        var bestLag = 0
        // Coarse search over even lags
        for (lag in 2..80 step 2) {
            val first = window[lag - 2]
            val last = window[lag + 158]
            // Slides the energy from lag - 2 to lag by dropping window[lag - 2] and adding
            // window[lag + 158], so it always covers the 80 samples at lag, lag + 2 and so on up
            // to lag + 158.
            energy = energy - first * first + last * last
            val shifted = FloatArray(280 - lag)
            System.arraycopy(window, lag, shifted, 0, 280 - lag)
            var lagCorrelation = 0.0f
            for (index in 0 until 160 step 2) {
                lagCorrelation += shifted[index] * target[index]
            }
            val score = lagCorrelation / Math.sqrt((if (energy < 250.0f) 250.0f else energy).toDouble()).toFloat()
            // Using >= lets a later, larger lag win ties.
            if (score >= bestScore) {
                bestLag = lag
                bestScore = score
            }
        }
        // Fine search around the coarse lag
        var fineLag = if (bestLag - 1 < 0) 0 else bestLag - 1
        // The fine pass scores bestLag - 1 to bestLag + 1, clamped to 0..80, at full rate over 160
        // samples; its strict > keeps the earliest lag on ties.
        val fineEnd = if (bestLag + 1 > 80) 80 else bestLag + 1
        val base = FloatArray(280 - fineLag)
        System.arraycopy(window, fineLag, base, 0, 280 - fineLag)
        var fineEnergy = 0.0f
        var fineCorrelation = 0.0f
        for (index in 0 until 160) {
            val sample = base[index]
            fineEnergy += sample * sample
            fineCorrelation += sample * target[index]
        }
        var fineScore = fineCorrelation / Math.sqrt((if (fineEnergy < 250.0f) 250.0f else fineEnergy).toDouble()).toFloat()
        for (lag in fineLag + 1..fineEnd) {
            val first = window[lag - 1]
            val last = window[lag + 159]
            fineEnergy = fineEnergy - first * first + last * last
            val shifted = FloatArray(280 - lag)
            System.arraycopy(window, lag, shifted, 0, 280 - lag)
            var lagCorrelation = 0.0f
            for (index in 0 until 160) {
                lagCorrelation += shifted[index] * target[index]
            }
            val score = lagCorrelation / Math.sqrt((if (fineEnergy < 250.0f) 250.0f else fineEnergy).toDouble()).toFloat()
            if (score > fineScore) {
                fineLag = lag
                fineScore = score
            }
        }
        // Lags 0 to 80 map to periods of 120 down to 40 samples, and the overlap is a quarter of
        // the period, 10 to 30. Example: fineLag 40 gives period 80 and overlap 20.
        concealer.pitchPeriod = 120 - fineLag
        val overlap = concealer.pitchPeriod shr 2
        concealer.overlapLength = overlap
        // lastQuarter saves the final overlap samples before any blending, and replay begins one
        // period back from the end of history.
        System.arraycopy(history, 390 - overlap, concealer.lastQuarter, 0, overlap)
        concealer.replayPosition = 0
        concealer.replayLength = concealer.pitchPeriod
        concealer.replayStart = 390 - concealer.replayLength
        val start = concealer.replayStart
        val overlapLength = concealer.overlapLength
        val buffer = concealer.pitchBuffer
        // crossFade is given the saved tail, the samples one overlap before replayStart, and the
        // last overlap positions of pitchBuffer. The loop below copies those positions back into
        // history as shorts.
        OverlapAdd.crossFade(concealer.lastQuarter, buffer, start - overlapLength, buffer, 390 - overlapLength, overlapLength)
        val count = concealer.overlapLength
        val tailStart = 390 - count
        val values = concealer.pitchBuffer
        val stored = concealer.history
        for (index in 0 until count) {
            stored[tailStart + index] = values[tailStart + index].toInt().toShort()
        }
        concealer.readReplay(samples, 80)
    } else if (lostCount == 1 || lostCount == 2) {
        // previous holds at most 30 samples, the largest overlap that a 120-sample period
        // produces.
        val previous = ShortArray(30)
        // Reads the next overlap samples of the current loop, then restores replayPosition so this
        // read does not advance playback.
        val savedPosition = concealer.replayPosition
        concealer.readReplay(previous, concealer.overlapLength)
        concealer.replayPosition = savedPosition
        // Removes whole periods until concealer.replayPosition is at most concealer.pitchPeriod.
        while (concealer.replayPosition > concealer.pitchPeriod) {
            concealer.replayPosition = concealer.replayPosition - concealer.pitchPeriod
        }
        // Each of these two frames lengthens the loop by one period, so replay can draw on up to
        // three periods. With a period of 120, the length reaches 360, replayStart reaches 30, and
        // start - overlapLength reaches 0, the first index of pitchBuffer.
        concealer.replayLength = concealer.replayLength + concealer.pitchPeriod
        concealer.replayStart = 390 - concealer.replayLength
        val start = concealer.replayStart
        val overlapLength = concealer.overlapLength
        val buffer = concealer.pitchBuffer
        OverlapAdd.crossFade(concealer.lastQuarter, buffer, start - overlapLength, buffer, 390 - overlapLength, overlapLength)
        concealer.readReplay(samples, 80)
        val fadeLength = concealer.overlapLength
        if (fadeLength != 0) {
            // Cross-fade from the previous continuation into the new one
            val step = 1.0f / fadeLength
            // The weights move in steps of 1/fadeLength. With fadeLength 20, the first sample is
            // 0.95 old plus 0.05 new, and the last is 0 old plus 1 new.
            var oldWeight = 1.0f - step
            var newWeight = step
            for (index in 0 until fadeLength) {
                val oldPart = previous[index] * oldWeight
                var mixed = samples[index] * newWeight + oldPart
                // Clamps the mix to the 16-bit range before it is narrowed to Short.
                mixed = if (mixed > 32767.0f) 32767.0f else if (mixed < -32768.0f) -32768.0f else mixed
                samples[index] = mixed.toInt().toShort()
                oldWeight -= step
                newWeight += step
            }
        }
        concealer.fade(samples)
    } else if (lostCount > 5) {
        // More than five lost frames in a row produce silence.
        for (index in 0 until 80) {
            samples[index] = 0
        }
    } else {
        // Losses 3 to 5 keep replaying the current loop and then apply fade.
        concealer.readReplay(samples, 80)
        concealer.fade(samples)
    }
    // Each call counts one more lost frame, which moves the next call on to the next branch.
    concealer.lostFrames++
    val stored = concealer.history
    // The history shifts left by 80 and the new frame goes in at 310..389. The output is then read
    // from 280..359: the previous history's last 30 samples, followed by this frame's first 50.
    // The output therefore lags 30 samples, the largest overlap.
    System.arraycopy(stored, 80, stored, 0, 310)
    System.arraycopy(samples, 0, stored, 310, 80)
    System.arraycopy(stored, 280, samples, 0, 80)
}

// Unsigned comparison of two 128-bit values: true when x >= y.
fun putAll(x: IntArray, y: IntArray): Boolean {
    // Compares words from the most significant down; flipping the sign bit turns signed Int order
    // into unsigned order. Example: an x word of 0xFFFFFFFF and a y word of 1 become 0x7FFFFFFF
    // and 0x80000001, so x is larger. Equal values return true.
    for (i in 3 downTo 0) {
        val xWord = x[i] xor Integer.MIN_VALUE
        val yWord = Integer.MIN_VALUE xor y[i]
        if (xWord < yWord) {
            return false
        }
        if (xWord > yWord) {
            return true
        }
    }
    return true
}

/**
 * Always throws. The character code is padded to exactly four lowercase hex digits, so 'é' (0xE9)
 * shows as 00e9. A Char code never exceeds four hex digits, which keeps the substring length from
 * going negative.
 */
fun get_state(c: Char) {
    val hexString = Integer.toHexString(c.code)
    val padded = "0000".substring(0, 4 - hexString.length) + hexString
    throw IllegalArgumentException("Illegal character: $c (0x$padded)")
}

/**
 * True only for the ASCII digits '0'..'9'.
 */
fun getCurrentMode(c: Char): Boolean {
    return c >= '0' && c <= '9'
}

/**
 * True for codes 128..255; selectEncodingMode charges extra for these in every mode except 5.
 */
fun next(c: Char): Boolean {
    return c.toInt() >= 128 && c.toInt() <= 255
}

/**
 * The set is CR, '*', '>', space, '0'..'9' and 'A'..'Z'; mode 3 in selectEncodingMode charges 2/3
 * for each character inside it.
 */
fun getTotalCurrencyCharge(c: Char): Boolean {
    return c == '\r' || c == '*' || c == '>' || c.toInt() == 32 || (c.toInt() in 48..57) || (c.toInt() in 65..90)
}

/**
 * True only when the 128-bit value equals 1.
 */
fun check(x: IntArray): Boolean {
    return x[0] == 1 && x[1] == 0 && x[2] == 0 && x[3] == 0
}

fun isZero(x: IntArray): Boolean {
    for (i in 0..3) {
        if (x[i] != 0) {
            return false
        }
    }
    return true
}

// Looks ahead from start and picks the cheapest of the six encoding modes (0..5) for the following text.
fun selectEncodingMode(start: Int, currentMode: Int, text: CharSequence): Int {
    // The starting costs favour currentMode. When currentMode is 0, mode 0 starts at 0, the others
    // at 1 and mode 5 at 1.25. Otherwise mode 0 starts at 1, the others at 2, mode 5 at 2.25, and
    // currentMode at 0. After four or more characters, a clear winner ends the search early;
    // otherwise the end-of-text rules decide.
    val costs: FloatArray
    if (start >= text.length) {
        return currentMode
    }
    // Example: currentMode 0 with the text "1234" reaches count 4 with costs of about 2, 3.67,
    // 3.67, 3.67, 4 and 5.25. These round to 2, 4, 4, 4, 4 and 6, so mode 0 is strictly cheapest
    // and 0 is returned.
    costs = if (currentMode == 0) {
        floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
    } else {
        floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f).apply { this[currentMode] = 0.0f }
    }
    var count = 0
    while (true) {
        if (start + count == text.length) {
            val minFlags = ByteArray(6)
            val roundedCosts = IntArray(6)
            val minimum = onStartTracking(costs, roundedCosts, minFlags)
            var sum = 0
            for (flag in minFlags) {
                sum += flag
            }
            // At end of text, mode 0 wins any tie. Otherwise modes 5, 4, 2 and 3, in that order,
            // win only by holding the minimum alone, and 1 is the fallback.
            return if (roundedCosts[0] == minimum) {
                0
            } else if (sum == 1 && minFlags[5] > 0) {
                5
            } else if (sum == 1 && minFlags[4] > 0) {
                4
            } else if (sum == 1 && minFlags[2] > 0) {
                2
            } else if (sum == 1 && minFlags[3] > 0) {
                3
            } else {
                1
            }
        } else {
            // Mode 0 charges 0.5 per digit, so a pair of digits costs 1. Any other character first
            // rounds mode 0 up, closing a half-used pair, then adds 1, or 2 for codes 128..255.
            // Example: a cost of 0.5 followed by 'A' becomes ceil 1 plus 1 = 2.
            val charAt = text.get(start + count)
            count++
            if (getCurrentMode(charAt)) {
                (costs[0] + 0.5f).also { costs[0] = it }
            } else if (next(charAt)) {
                (Math.ceil(costs[0].toDouble()).toFloat() + 2.0f).also { costs[0] = it }
            } else {
                (Math.ceil(costs[0].toDouble()).toFloat() + 1.0f).also { costs[0] = it }
            }
            // Modes 1 and 2 differ only in letter case. They charge 2/3 for space, digits and
            // their own letters, 8/3 for codes 128..255 and 4/3 for anything else.
            if (charAt.toInt() == 32 || charAt in '0'..'9' || charAt in 'A'..'Z') {
                costs[1] = costs[1] + 0.6666667f
            } else if (next(charAt)) {
                costs[1] = costs[1] + 2.6666667f
            } else {
                costs[1] = costs[1] + 1.3333334f
            }
            if (charAt.toInt() == 32 || charAt in '0'..'9' || charAt in 'a'..'z') {
                costs[2] = costs[2] + 0.6666667f
            } else if (next(charAt)) {
                costs[2] = costs[2] + 2.6666667f
            } else {
                costs[2] = costs[2] + 1.3333334f
            }
            // Mode 3 charges 2/3 inside its set, 13/3 for codes 128..255 and 10/3 for anything
            // else.
            if (getTotalCurrencyCharge(charAt)) {
                costs[3] = costs[3] + 0.6666667f
            } else if (next(charAt)) {
                costs[3] = costs[3] + 4.3333335f
            } else {
                costs[3] = costs[3] + 3.3333333f
            }
            // Mode 4 charges 3/4 for ' '..'^', 17/4 for codes 128..255 and 13/4 otherwise; mode 5
            // adds a flat 1 per character.
            if (charAt >= ' ' && charAt <= '^') {
                costs[4] = costs[4] + 0.75f
            } else if (next(charAt)) {
                costs[4] = costs[4] + 4.25f
            } else {
                costs[4] = costs[4] + 3.25f
            }
            costs[5] = costs[5] + 1.0f
            if (count >= 4) {
                val roundedCosts2 = IntArray(6)
                val minFlags2 = ByteArray(6)
                onStartTracking(costs, roundedCosts2, minFlags2)
                var sum2 = 0
                for (flag in minFlags2) {
                    sum2 += flag
                }
                // Here mode 0 must be strictly cheaper than all five other modes, unlike the
                // end-of-text rule, where a tie is enough.
                if (roundedCosts2[0] < roundedCosts2[5] && roundedCosts2[0] < roundedCosts2[1] && roundedCosts2[0] < roundedCosts2[2] && roundedCosts2[0] < roundedCosts2[3] && roundedCosts2[0] < roundedCosts2[4]) {
                    return 0
                }
                // Mode 5 is returned when it beats mode 0, or when none of modes 1 to 4 holds the
                // minimum.
                if (roundedCosts2[5] < roundedCosts2[0] || minFlags2[1].toInt() + minFlags2[2].toInt() + minFlags2[3].toInt() + minFlags2[4].toInt() == 0) {
                    return 5
                }
                if (sum2 == 1 && minFlags2[4] > 0) {
                    return 4
                }
                if (sum2 == 1 && minFlags2[2] > 0) {
                    return 2
                }
                if (sum2 == 1 && minFlags2[3] > 0) {
                    return 3
                }
                // Mode 1 must beat modes 0, 5, 4 and 2 by more than one. If it ties mode 3, the
                // text from start + count + 1 onward is scanned: the first CR, '*' or '>' gives 3,
                // the first character outside mode 3's set gives 1, and reaching the end gives 1.
                // When no rule fires, the loop costs the next character.
                if (roundedCosts2[1] + 1 < roundedCosts2[0] && roundedCosts2[1] + 1 < roundedCosts2[5] && roundedCosts2[1] + 1 < roundedCosts2[4] && roundedCosts2[1] + 1 < roundedCosts2[2]) {
                    if (roundedCosts2[1] < roundedCosts2[3]) {
                        return 1
                    }
                    if (roundedCosts2[1] == roundedCosts2[3]) {
                        var index = start + count + 1
                        while (index < text.length) {
                            when (text.get(index)) {
                                '\r', '*', '>' -> return 3
                                else -> if (!getTotalCurrencyCharge(text.get(index))) {
                                    return 1
                                }
                            }
                            index++
                        }
                        return 1
                    }
                }
            }
        }
    }
}

// Multiplies two 128-bit values x and y into the 256-bit product zz.
fun lambda256(x: IntArray, y: IntArray, zz: IntArray) {
    // Schoolbook multiplication: row 0 writes zz[0..4], and row i adds x[i]*y into zz[i..i+3] and
    // writes its carry to zz[i+4]. Each step fits in 64 unsigned bits, because (2^32-1)^2 plus two
    // 32-bit addends is 2^64-1, and ushr reads it unsigned. zz needs eight words, and its old
    // contents are never read.
    val y0 = 0xFFFFFFFFL and y[0].toLong()
    val y1 = 0xFFFFFFFFL and y[1].toLong()
    val y2 = 0xFFFFFFFFL and y[2].toLong()
    val y3 = 0xFFFFFFFFL and y[3].toLong()
    val x0 = 0xFFFFFFFFL and x[0].toLong()
    val product0 = x0 * y0
    zz[0] = product0.toInt()
    val product1 = x0 * y1 + (product0 ushr 32)
    zz[1] = product1.toInt()
    val product2 = x0 * y2 + (product1 ushr 32)
    zz[2] = product2.toInt()
    val product3 = x0 * y3 + (product2 ushr 32)
    zz[3] = product3.toInt()
    zz[4] = (product3 ushr 32).toInt()
    for (i in 1..3) {
        val xi = 0xFFFFFFFFL and x[i].toLong()
        val sum0 = xi * y0 + (0xFFFFFFFFL and zz[i].toLong())
        zz[i] = sum0.toInt()
        val sum1 = xi * y1 + (0xFFFFFFFFL and zz[i + 1].toLong()) + (sum0 ushr 32)
        zz[i + 1] = sum1.toInt()
        val sum2 = xi * y2 + (0xFFFFFFFFL and zz[i + 2].toLong()) + (sum1 ushr 32)
        zz[i + 2] = sum2.toInt()
        val sum3 = xi * y3 + (0xFFFFFFFFL and zz[i + 3].toLong()) + (sum2 ushr 32)
        zz[i + 3] = sum3.toInt()
        zz[i + 4] = (sum3 ushr 32).toInt()
    }
}

// Squares the 128-bit value x into the 256-bit result zz.
fun max256(x: IntArray, zz: IntArray) {
    // The loop stores the squares of x[3], x[2] and x[1] halved in zz[2..7]. carry shl 31 keeps
    // only bit 0 of an Int, so each square's dropped low bit moves into the top of the next lower
    // word. The final branch adds x[0]^2 and each cross product once, then shifts every word left
    // by one with bits moving up between words. This doubles the cross products and restores the
    // squares. zz needs eight words, and its old contents are never read.
    val x0 = 0xFFFFFFFFL and x[0].toLong()
    var zzPos = 8
    var carry = 0
    var j = 3
    while (true) {
        val nextJ = j - 1
        val xj = 0xFFFFFFFFL and x[j].toLong()
        val square = xj * xj
        zz[zzPos - 1] = (carry shl 31) or (square ushr 33).toInt()
        zzPos -= 2
        zz[zzPos] = (square ushr 1).toInt()
        carry = square.toInt()
        if (nextJ <= 0) {
            val square0 = x0 * x0
            zz[0] = square0.toInt()
            val x1 = 0xFFFFFFFFL and x[1].toLong()
            val zz2 = 0xFFFFFFFFL and zz[2].toLong()
            val sum1 = ((square0 ushr 33) or ((carry shl 31).toLong() and 0xFFFFFFFFL)) + x1 * x0
            val word1 = sum1.toInt()
            zz[1] = (word1 shl 1) or ((square0 ushr 32).toInt() and 1)
            val x2 = 0xFFFFFFFFL and x[2].toLong()
            val zz3 = zz[3]
            val zz4 = 0xFFFFFFFFL and zz[4].toLong()
            val sum2 = zz2 + (sum1 ushr 32) + x2 * x0
            val word2 = sum2.toInt()
            zz[2] = (word2 shl 1) or (word1 ushr 31)
            val product12 = (x2 * x1 + (sum2 ushr 32) + (zz3.toLong() and 0xFFFFFFFFL))
            val sum4 = zz4 + (product12 ushr 32)
            val x3 = 0xFFFFFFFFL and x[3].toLong()
            val sum5 = (0xFFFFFFFFL and zz[5].toLong()) + (sum4 ushr 32)
            val sum6 = (0xFFFFFFFFL and zz[6].toLong()) + (sum5 ushr 32)
            val sum3 = x0 * x3 + (product12 and 0xFFFFFFFFL)
            val word3 = sum3.toInt()
            zz[3] = (word3 shl 1) or (word2 ushr 31)
            val product13 = (x3 * x1 + (sum3 ushr 32) + (sum4 and 0xFFFFFFFFL))
            val product23 = (x3 * x2 + (product13 ushr 32) + (sum5 and 0xFFFFFFFFL))
            val sum7 = sum6 + (product23 ushr 32)
            val word4 = product13.toInt()
            zz[4] = (word4 shl 1) or (word3 ushr 31)
            val word5 = (0xFFFFFFFFL and product23).toInt()
            zz[5] = (word4 ushr 31) or (word5 shl 1)
            val word6 = sum7.toInt()
            zz[6] = (word5 ushr 31) or (word6 shl 1)
            zz[7] = ((zz[7] + (sum7 ushr 32).toInt()) shl 1) or (word6 ushr 31)
            return
        }
        j = nextJ
    }
}

// Subtracts y from x into z (four 32-bit words); returns the borrow (0 or -1).
fun subtract128(x: IntArray, y: IntArray, z: IntArray): Int {
    // Each difference lies in -2^32..2^32-1, so an arithmetic shr 32 gives 0 or -1, which is added
    // as the borrow into the next word. Example: x[0] = 0 and y[0] = 1 give diff0 = -1, z[0] =
    // 0xFFFFFFFF and a borrow of -1.
    val diff0 = (0xFFFFFFFFL and x[0].toLong()) - (0xFFFFFFFFL and y[0].toLong())
    z[0] = diff0.toInt()
    val diff1 = (0xFFFFFFFFL and x[1].toLong()) - (0xFFFFFFFFL and y[1].toLong()) + (diff0 shr 32)
    z[1] = diff1.toInt()
    val diff2 = (0xFFFFFFFFL and x[2].toLong()) - (0xFFFFFFFFL and y[2].toLong()) + (diff1 shr 32)
    z[2] = diff2.toInt()
    val diff3 = (0xFFFFFFFFL and x[3].toLong()) - (0xFFFFFFFFL and y[3].toLong()) + (diff2 shr 32)
    z[3] = diff3.toInt()
    return (diff3 shr 32).toInt()
}

fun isNonZero(value: Int): Boolean {
    return value != 0
}
