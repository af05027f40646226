/*
 * Holds an abstract reader-style contract plus a companion of static helpers in three groups:
 * fixed-length unsigned multiword arithmetic over IntArray, Android audio device lookup and
 * logging, and Compose key and icon helpers. The arithmetic treats each array as one number whose
 * least significant 32-bit word sits at index 0. A length argument says how many words take part,
 * and carries or borrows come back as return values instead of growing the array. BigInteger
 * conversions move values into and out of that word layout. The device search needs API 28 or
 * later, and the mic-off vector is built once and then kept in a shared static field.
 */
package field

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.view.KeyEvent

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.elvalio.itelmobiledialer.media.util.AudioSource
import com.elvalio.itelmobiledialer.signalling.configuration.DialerType
import com.elvalio.logger.Timber

import java.io.IOException
import java.io.Serializable
import java.math.BigInteger

import androidx.compose.ui.input.key.Key

import org.apache.commons.compress.archivers.sevenz.a_2
import org.bouncycastle.util.Pack

abstract class AudioUtils {

    abstract fun copyWith(iterable: Serializable): AudioUtils
    abstract fun hasMore(): Boolean
    @Throws(IOException::class)
    abstract fun nextValue(): Int
    @Throws(IOException::class)
    abstract fun readInto(buffer: ByteArray, offset: Int, length: Int): Int

    companion object {
        /**
         * Backing cache for micOffIcon. It stays null until the getter first runs, and after that
         * every read returns this same instance. Setting it back to null makes the next read
         * rebuild the vector.
         */
        @JvmField
        var cachedMicOffIcon: ImageVector? = null

        @JvmField
        var items: ArrayList<Any?>? = null

        @JvmField
        var dialerType: DialerType? = null

        /**
         * Computes z = x + y + z over length words, writes the sum back into z and returns the
         * carry out of the top word. Three masked words plus a carry stay below 2^34, so the carry
         * is 0, 1 or 2. Example with length 1: x = y = z = 0xFFFFFFFF sums to 0x2FFFFFFFD, leaving
         * z[0] = 0xFFFFFFFD and returning 2.
         */
        @JvmStatic
        fun addAccumulate(length: Int, x: IntArray, y: IntArray, z: IntArray): Int {
            var carry = 0L
            for (i in 0 until length) {
                carry += (x[i].toLong() and uInt32Mask) + (y[i].toLong() and uInt32Mask) + (z[i].toLong() and uInt32Mask)
                z[i] = carry.toInt()
                // ushr is enough here because sums are never negative. The high half becomes the
                // incoming carry of the next word.
                carry = carry.ushr(32)
            }
            return carry.toInt()
        }

        /**
         * This is 2^32 − 1. And-ing a widened Int with it recovers the word's unsigned value, so
         * -1 becomes 4294967295 instead of staying negative.
         */
        private val uInt32Mask: Long = 4294967295L

        /**
         * Adds the length words of x into z starting at z[offset], as if x were shifted up by
         * offset words. Words of z outside offset until offset + length are left alone. The carry
         * out of the last touched word (0 or 1) is returned instead of being carried on, and z
         * needs at least offset + length words.
         */
        @JvmStatic
        fun addAptOffset(length: Int, offset: Int, x: IntArray, z: IntArray): Int {
            var carry: Long = 0
            var i = 0
            while (i < length) {
                carry += (x[i].toLong() and uInt32Mask) + (z[offset + i].toLong() and uInt32Mask)
                z[offset + i] = carry.toInt()
                carry = carry ushr 32
                ++i
            }
            return carry.toInt()
        }

        /**
         * Compares x and y as unsigned multiword numbers, starting at the most significant word.
         * The first differing word decides, and equal numbers or length 0 give true. Example with
         * length 1: x = 0x80000000 and y = 1 flip to 0 and -2147483647, so x counts as larger even
         * though x[0] is negative as an Int.
         */
        @JvmStatic
        fun isGreaterOrEqual(length: Int, x: IntArray, y: IntArray): Boolean {
            for (i in length - 1 downTo 0) {
                // Flipping the sign bit lets a signed compare order the words as unsigned
                val xWord = x[i] xor Int.MIN_VALUE
                val yWord = Int.MIN_VALUE xor y[i]
                if (xWord < yWord) {
                    return false
                }
                if (xWord > yWord) {
                    // x is already larger in a more significant word, so the lower words cannot
                    // change the answer.
                    break
                }
            }
            return true
        }

        /**
         * Checks that x equals 1: word 0 must be 1 and every higher word must be zero. x[0] is
         * read before the loop, so x needs at least one element even when length is 0.
         */
        @JvmStatic
        fun isOne(length: Int, x: IntArray): Boolean {
            if (x[0] != 1) {
                return false
            }
            for (i in 1 until length) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }

        /**
         * With length 0 nothing is read and the result is true.
         */
        @JvmStatic
        fun isZero(length: Int, x: IntArray): Boolean {
            for (i in 0 until length) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }

        /**
         * Computes only the final borrow of x − y and stores no difference. It returns -1 when x
         * is below y as unsigned numbers and 0 otherwise. Example with length 2: x = [0, 1] and y
         * = [1, 0] give a borrow of -1 after word 0, then 1 − 0 − 1 = 0 gives 0, so x ≥ y.
         */
        @JvmStatic
        fun subtractWithBorrow(length: Int, x: IntArray, y: IntArray): Int {
            var borrow = 0L
            for (i in 0 until length) {
                val xWord = x[i].toLong() and uInt32Mask
                val yWord = y[i].toLong() and uInt32Mask
                // shr keeps the sign, so each step's borrow is 0 or -1, and it is added into the
                // next word's difference.
                borrow = (xWord - yWord + borrow).shr(32)
            }
            return borrow.toInt()
        }

        /**
         * Writes x shifted left by one bit into z, moving the top bit of each word into bit 0 of
         * the next. The incoming bit is bit 31 of carryIn, not bit 0, and the return value is the
         * bit pushed out of x[length − 1]. Example: x = [0x80000001] with carryIn 0 gives z = [2]
         * and returns 1. z can be x itself, since word i is read before it is overwritten.
         */
        @JvmStatic
        fun shiftLeftOne(length: Int, carryIn: Int, x: IntArray, z: IntArray) : Int {
            var i = 0
            var previous = carryIn
            while (i < length) {
                val word = x[i]
                z[i] = word.shl(1).or(previous.ushr(31))
                previous = word
                ++i
            }
            return previous.ushr(31)
        }

        /**
         * Moves the number in z up by two bit positions, in place. Kotlin, like Java, uses only
         * the low five bits of an Int shift count, so ushr(-2) shifts by 30 and brings the
         * previous word's top two bits into the bottom of this one. The two bits pushed out of the
         * last word are returned. Example: z = [0xC0000000, 0] becomes [0, 3] and 0 is returned.
         */
        @JvmStatic
        fun shiftRightTwoInPlace(length: Int, z: IntArray): Int {
            var i = 0
            var previous = 0
            while (i < length) {
                val word = z[i]
                z[i] = previous.ushr(-2).or(word.shl(2))
                previous = word
                ++i
            }
            return previous.ushr(-2)
        }

        /**
         * Same scheme as the two-bit shift, but by three positions and writing from x into z.
         * ushr(-3) shifts by 29, and the return value holds the three bits pushed out of the last
         * word. Example with length 1: x = [0xE0000001] gives z = [8] and returns 7.
         */
        @JvmStatic
        fun shiftRightThree(length: Int, x: IntArray, z: IntArray): Int {
            var i = 0
            var previous = 0
            while (i < length) {
                val word = x[i]
                z[i] = previous.ushr(-3).or(word.shl(3))
                previous = word
                ++i
            }
            return previous.ushr(-3)
        }

        /**
         * Writes z = x − y word by word and returns the final borrow, 0 or -1. A -1 means x was
         * smaller, and z then holds the difference wrapped modulo 2^(32·length). Example with
         * length 1: x = [0] and y = [1] give z = [0xFFFFFFFF] and return -1.
         */
        @JvmStatic
        fun subtractInto(length: Int, x: IntArray, y: IntArray, z: IntArray): Int {
            var borrow = 0L
            for (i in 0 until length) {
                val xWord = x[i].toLong() and uInt32Mask
                val yWord = y[i].toLong() and uInt32Mask
                borrow += xWord - yWord
                z[i] = borrow.toInt()
                // shr rather than ushr, so a negative partial difference carries -1 into the next
                // word.
                borrow = borrow.shr(32)
            }
            return borrow.toInt()
        }

        /**
         * Subtracts the 33-bit quantity 2^32 + value from z. value comes off word 0, and an extra
         * 1 comes off word 1 along with any borrow from word 0. If word 1 still borrows,
         * decrementFrom carries it up from word 2, but its result is not returned, so a borrow
         * past the top word wraps z silently. z needs at least two words whatever length is.
         */
        @JvmStatic
        fun subtractWord(length: Int, value: Int, z: IntArray) {
            var diff = (z[0].toLong() and uInt32Mask) - (value.toLong() and uInt32Mask)
            z[0] = diff.toInt()
            diff = diff.shr(32)
            diff += (z[1].toLong() and uInt32Mask) - 1L
            z[1] = diff.toInt()
            if (diff.shr(32) != 0L) {
                decrementFrom(length, 2, z)
            }
        }

        /**
         * Subtracts x from the window of z that starts at z[offset], in place. It returns that
         * window's borrow (0 or -1) without carrying it into higher words of z.
         */
        @JvmStatic
        fun subtractAtOffset(length: Int, offset: Int, x: IntArray, z: IntArray): Int {
            var borrow = 0L
            for (i in 0 until length) {
                val index = offset + i
                borrow += (z[index].toLong() and uInt32Mask) - (x[i].toLong() and uInt32Mask)
                z[index] = borrow.toInt()
                borrow = borrow.shr(32)
            }
            return borrow.toInt()
        }

        /**
         * Computes z = z − x in place. Unlike the other subtractions it returns nothing, so a
         * borrow out of word length − 1 is dropped.
         */
        @JvmStatic
        fun subtractFrom(length: Int, x: IntArray, z: IntArray) {
            var borrow = 0L
            for (i in 0 until length) {
                val xWord = x[i].toLong() and uInt32Mask
                val zWord = z[i].toLong() and uInt32Mask
                borrow += zWord - xWord
                z[i] = borrow.toInt()
                borrow = borrow.shr(32)
            }
        }

        /**
         * Builds a non-negative BigInteger from length words, with x[0] least significant. Word i
         * lands at byte offset (length − 1 − i) · 4 of a big-endian buffer, since infix shl binds
         * more loosely than subtraction. Zero words are skipped because a new array already holds
         * zeros, and signum 1 stops a set top bit from being read as a sign. Example: length 2 and
         * x = [1, 2] give bytes 00 00 00 02 00 00 00 01, which is 2^33 + 1.
         */
        @JvmStatic
        fun toBigInteger(length: Int, x: IntArray): BigInteger {
            val bytes = ByteArray(length.shl(2))
            for (i in 0 until length) {
                val word = x[i]
                if (word != 0) {
                    Pack.intToBigEndian(word, bytes, length - 1 - i shl 2)
                }
            }
            return BigInteger(1, bytes)
        }

        /**
         * Writes z = x + y and returns the carry out of the top word, 0 or 1. z may be x or y,
         * since each index is read before it is written.
         */
        @JvmStatic
        fun addInto(length: Int, x: IntArray, y: IntArray, z: IntArray): Int {
            var carry: Long = 0
            for (i in 0 until length) {
                carry += (x[i].toLong() and uInt32Mask) + (y[i].toLong() and uInt32Mask)
                z[i] = carry.toInt()
                carry = carry ushr 32
            }
            return carry.toInt()
        }

        /**
         * In-place form of addInto: z = z + x, returning a carry of 0 or 1 without growing z.
         * Example with length 1: x = [1] and z = [0xFFFFFFFF] leave z = [0] and return 1.
         */
        @JvmStatic
        fun addTo(length: Int, x: IntArray, z: IntArray): Int {
            var carry: Long = 0
            for (i in 0 until length) {
                carry += (x[i].toLong() and uInt32Mask) + (z[i].toLong() and uInt32Mask)
                z[i] = carry.toInt()
                carry = carry ushr 32
            }
            return carry.toInt()
        }

        /**
         * Adds the 33-bit quantity 2^32 + value to z. value goes into word 0, and word 1 gets word
         * 0's carry plus one. A carry out of word 1 continues through incrementFrom from word 2,
         * and the final carry is not reported. Example: z = [0xFFFFFFFF, 0] with value 1 becomes
         * [0, 2].
         */
        @JvmStatic
        fun addWord(length: Int, value: Int, z: IntArray) {
            var sum = (z[0].toLong() and uInt32Mask) + (value.toLong() and uInt32Mask)
            z[0] = sum.toInt()
            sum = sum.ushr(32)
            sum += (z[1].toLong() and uInt32Mask) + 1L
            z[1] = sum.toInt()
            if (sum.ushr(32) != 0L) {
                incrementFrom(length, 2, z)
            }
        }

        /**
         * Adds value into z[index] and, on a carry, increments the words above it up to length.
         * The overflow result of incrementFrom is ignored.
         */
        @JvmStatic
        fun addAtIndex(length: Int, value: Int, z: IntArray, index: Int) {
            val sum = (value.toLong() and uInt32Mask) + (z[index].toLong() and uInt32Mask)
            z[index] = sum.toInt()
            if (sum.ushr(32) != 0L) {
                incrementFrom(length, index + 1, z)
            }
        }

        /**
         * Adds value to word 0 and ripples any carry upward. It returns 1 only when the carry runs
         * out past word length − 1. Example with length 2: z = [0xFFFFFFFF, 0xFFFFFFFF] and value
         * 1 give z = [0, 0] and return 1.
         */
        @JvmStatic
        fun addToFirstWord(length: Int, value: Int, z: IntArray): Int {
            val sum = (value.toLong() and uInt32Mask) + (z[0].toLong() and uInt32Mask)
            z[0] = sum.toInt()
            return if (sum.ushr(32) != 0L) incrementFrom(length, 1, z) else 0
        }

        /**
         * Subtracts 1 from the number formed by z[start] and the words above it. A word that was 0
         * wraps to -1 and passes the borrow on, and the first nonzero word absorbs it and returns
         * 0. It returns -1 when the borrow leaves word length − 1. That also happens at once, with
         * z untouched, when start ≥ length.
         */
        @JvmStatic
        fun decrementFrom(length: Int, start: Int, z: IntArray): Int {
            var index = start
            while (true) {
                if (index >= length) {
                    return -1
                }
                --z[index]
                if (z[index] != -1) {
                    return 0
                }
                ++index
            }
        }

        /**
         * Compares the low length words of x and y from the top down. Length 0 gives true.
         */
        @JvmStatic
        fun equalWords(length: Int, x: IntArray, y: IntArray): Boolean {
            var index = length
            --index
            while (index >= 0) {
                if (x[index] != y[index]) {
                    return false
                }
                --index
            }
            return true
        }

        /**
         * Writes x + 1 into z and returns the carry. A word that wraps from -1 to 0 passes the
         * increment on, and the first one that does not wrap ends the carry. The result is 1 only
         * when every word was 0xFFFFFFFF, which leaves z all zeros.
         */
        @JvmStatic
        fun incrementInto(length: Int, x: IntArray, z: IntArray): Int {
            var index = 0
            while (index < length) {
                val sum = x[index] + 1
                z[index] = sum
                ++index
                if (sum != 0) {
                    // No further carry: copy the remaining words unchanged
                    while (index < length) {
                        z[index] = x[index]
                        ++index
                    }
                    return 0
                }
            }
            return 1
        }

        /**
         * Adds 1 at z[start] and ripples the carry upward, stopping at the first word that does
         * not wrap to 0. It returns 1 when the carry passes word length − 1, including at once
         * when start ≥ length, and 0 otherwise. incrementFrom takes the same steps.
         */
        @JvmStatic
        fun incrementRange(length: Int, start: Int, z: IntArray): Int {
            var index = start
            while (true) {
                if (index >= length) {
                    return 1
                }
                if ((++z[index]) != 0) {
                    break
                }
                ++index
            }
            return 0
        }

        /**
         * Same ripple increment, starting at word 0 with the length fixed at 16, so z must hold at
         * least 16 words.
         */
        @JvmStatic
        fun incrementSixteenWords(z: IntArray): Int {
            var index = 0
            while (true) {
                if (index >= 16) {
                    return 1
                }
                if (++z[index] != 0) {
                    break
                }
                ++index
            }
            return 0
        }

        /**
         * Ripple increment used by addWord, addAtIndex and addToFirstWord. It returns 1 when the
         * carry runs past word length − 1 or start ≥ length, and 0 otherwise.
         */
        @JvmStatic
        fun incrementFrom(
            length: Int, start: Int, z: IntArray
        ): Int {
            var index = start
            while (true) {
                if (index >= length) {
                    return 1
                }
                if ((++z[index]) != 0) {
                    break
                }
                ++index
            }
            return 0
        }

        /**
         * Returns the id of the first input device, in getDevices order, whose type fits
         * intendedAudioSource and whose isSource is true. It returns -1 when nothing matches or
         * the API level is below 28. A match returns from inside the loop, so the list of device
         * types is logged only when no device was picked.
         */
        @JvmStatic
        fun findOptimalRecordingDevice(
            intendedAudioSource: AudioSource,
            audioManager: AudioManager
        ): Int {
            val TAG = "OBRecorderDevice"
            Timber.d("findOptimalRecordingDevice")

            // Devices are only searched on Android P (API 28) and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Timber.d("findOptimalRecordingDevice")
                a_2.logInputDevices(audioManager)

                var str = StringBuilder()
                // Search through all available input devices and return the first one of that type
                for (info in audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
                    // Collect the device type names for the summary logged below
                    str.append(a_2.deviceTypeName(info.type))
                            .append(", ")

                    when (intendedAudioSource) {
                        // NONE returns -1 on the first device seen. With no input devices at all,
                        // the -1 at the end is reached instead.
                        AudioSource.NONE -> {
                            return -1
                        }

                        // Besides the type, this source needs the device address to equal "back",
                        // so a built-in mic with any other address is passed over.
                        AudioSource.BUILT_IN_MIC_SPEAKER -> {
                            if (info.type == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                                if (info.isSource) {
                                    if (info.address == "back") {
                                        Timber.i(
                                            "Selected Built-in device is: " +
                                                    a_2.describeDevice(info)
                                        )
                                        return info.id
                                    }
                                }
                            }
                        }
                        AudioSource.BUILT_IN_MIC -> {
                            if (info.type == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                                if (info.isSource) {
                                    Timber.i(
                                        "Selected Built-in device is: " +
                                                a_2.describeDevice(info)
                                    )
                                    return info.id
                                }
                            }
                        }
                        AudioSource.BLUETOOTH_SCO -> {
                            if (info.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                                if (info.isSource) {
                                    Timber.i(
                                        "Selected Bluetooth Sco device is: " +
                                                a_2.describeDevice(info)
                                    )
                                    return info.id
                                }
                            }
                        }
                        AudioSource.USB -> {
                            if (info.type == AudioDeviceInfo.TYPE_USB_ACCESSORY) {
                                if (info.isSource) {
                                    Timber.i(
                                        "Selected USB device is: " +
                                                a_2.describeDevice(info)
                                    )
                                    return info.id
                                }
                            }
                        }
                        AudioSource.BLUETOOTH_A2DP -> {
                            if (info.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                                if (info.isSource) {
                                    Timber.i(
                                        "Selected Bluetooth A2DP device is: " +
                                                a_2.describeDevice(info)
                                    )
                                    return info.id
                                }
                            }
                        }
                        AudioSource.HEADSET_A2DP -> {
                            if (info.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                                if (info.isSource) {
                                    Timber.i(
                                        "Selected Bluetooth A2DP device is: " +
                                                a_2.describeDevice(info)
                                    )
                                    return info.id
                                }
                            }
                        }
                        AudioSource.HEADSET_USB -> {
                            if (info.type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                                if (info.isSource) {
                                    Timber.i(
                                        "Selected Bluetooth BLE device is: " +
                                                a_2.describeDevice(info)
                                    )
                                    return info.id
                                }
                            }
                        }
                        // Both sources accept the same wired-headset type, so they pick the same
                        // device.
                        AudioSource.HEADSET_WIRED, AudioSource.HEADSET_MIC -> {
                            if (info.type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                                if (info.isSource) {
                                    Timber.i(
                                        "Selected Wired Headset device is: " +
                                                a_2.describeDevice(info)
                                    )
                                    return info.id
                                }
                            }
                        }
                        else -> {
                            // A source without its own branch never selects a device. Each device
                            // is only logged and the search moves on.
                            Timber.i(
                                "Selected Unknown device is: " +
                                        a_2.describeDevice(info)
                            )
                        }
                    }
                }

                Timber.tag(TAG)
                Timber.d("${intendedAudioSource.name} All input devices: $str")
            } else {
                Timber.d("Android version is below Marshmallow, unable to find devices.")
            }
            return -1
        }

        /**
         * Splits a non-negative value of at most bits bits into ceil(bits / 32) words, least
         * significant first. (bits + 31) shr 5 does the rounding, because shr binds after +. Each
         * toInt() keeps the low 32 bits before the shift moves on. Example: bits = 33 and value
         * 2^32 + 5 give [5, 1]. A negative or wider value throws IllegalArgumentException.
         */
        @JvmStatic
        fun toIntArray(bits: Int, value: BigInteger): IntArray {
            if (value.signum() >= 0 && value.bitLength() <= bits) {
                val length = bits + 31 shr 5
                val words = IntArray(length)
                var remaining = value
                for (i in 0 until length) {
                    words[i] = remaining.toInt()
                    remaining = remaining.shiftRight(32)
                }
                return words
            } else {
                throw IllegalArgumentException()
            }
        }

        /**
         * Same conversion with 64-bit words. bits = 256 gives (256 + 63) shr 6 = 4 longs, and with
         * bits = 64 the value 2^64 − 1 becomes [-1] as a Long.
         */
        @JvmStatic
        fun toLongArray(bits: Int, value: BigInteger): LongArray {
            if (value.signum() >= 0 && value.bitLength() <= bits) {
                val length = bits + 63 shr 6
                val words = LongArray(length)
                var remaining = value
                for (i in 0 until length) {
                    words[i] = remaining.toLong()
                    remaining = remaining.shiftRight(64)
                }
                return words
            } else {
                throw IllegalArgumentException()
            }
        }

        /**
         * On API 28 and above, logs a multi-line description of each microphone. Then, whatever
         * the version, it logs the input devices and each non-null output device. Null microphone
         * entries are not skipped: their fields print as null and their type falls back to 0.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun listMicrophones(am: AudioManager) {
            val TAG = "listMics"

            Timber.d(TAG)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                for (micInfo in am.microphones) {
                    var str: String =
                        StringBuilder("\nMic Type: ").append(
                            (a_2.deviceTypeName(
                                (micInfo?.type
                                    ?: 0)
                            ))
                        )
                            .append("\nMic Name: ")
                            .append(
                                micInfo?.description
                            )
                            .append("\nMic ID: ")
                            .append(
                                micInfo?.id
                            )
                            .append("\nMic Address: ")
                            .append(
                                micInfo?.address
                            )
                            .append("\n")
                            .toString()
                    // The directionality line is added only on API level S and above, under the
                    // label Mic Description.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        str = str + "Mic Description: ${micInfo?.directionality}\n"
                    }
                    str = (str + "Mic Location: "
                            + (micInfo?.location)) + "\n"
                    Timber.d("MicroPhone ID: $str ")
                }
            } else Timber.d("Android version is below P, unable to find microphones.")

            a_2.logInputDevices(am)
            Timber.d("listOutPutDevices")

            for (outputInfo in am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                if (outputInfo != null) {
                    Timber.d(a_2.describeDevice(outputInfo))
                }
            }
        }

        /**
         * Returns bit 0 of word 0. With the least-significant-first layout, that is the parity of
         * the whole number.
         */
        @JvmStatic
        fun getLowBit(x: IntArray): Int {
            return x[0] and 1
        }

        /**
         * Wraps the platform key code in a Compose Key and returns that Key's Long keyCode.
         */
        @JvmStatic
        fun mapKeyCode(keyEvent: KeyEvent): Long {
            return Key(keyEvent.keyCode).keyCode
        }

        /**
         * Builds the 24 dp filled vector on first access, using a 24 × 24 viewport so path
         * coordinates map straight to dp. It then stores the vector in cachedMicOffIcon so later
         * reads skip the path work. The path has three closed subpaths, each opened by moveTo and
         * ended by close(), all filled black through a single addPath call.
         */
        @JvmStatic
        val micOffIcon: ImageVector
            get() {
                val cached = cachedMicOffIcon
                if (cached != null) {
                    return cached
                } else {
                    val imageVectorBuilder = ImageVector.Builder(
                        "Filled.MicOff", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f
                    )
                    val fillColor = SolidColor(Color.Black)
                    val pathBuilder = PathBuilder()
                    pathBuilder.moveTo(19.0f, 11.0f)
                    pathBuilder.horizontalLineToRelative(-1.7f)
                    pathBuilder.curveToRelative(
                        0.0f,
                        0.74f,
                        -0.16f,
                        1.43f,
                        -0.43f,
                        2.05f
                    )
                    pathBuilder.lineToRelative(
                        1.23f,
                        1.23f
                    )
                    pathBuilder.curveToRelative(0.56f, -0.98f, 0.9f, -2.09f, 0.9f, -3.28f)
                    pathBuilder.close()
                    pathBuilder.moveTo(14.98f, 11.17f)
                    pathBuilder.curveToRelative(
                        0.0f,
                        -0.06f,
                        0.02f,
                        -0.11f,
                        0.02f,
                        -0.17f
                    )
                    pathBuilder.lineTo(15.0f, 5.0f)
                    pathBuilder.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                    val nodes = pathBuilder.nodes
                    pathBuilder.reflectiveCurveTo(9.0f, 3.34f, 9.0f, 5.0f)
                    pathBuilder.verticalLineToRelative(0.18f)
                    pathBuilder.lineToRelative(5.98f, 5.99f)
                    pathBuilder.close()
                    pathBuilder.moveTo(4.27f, 3.0f)
                    pathBuilder.lineTo(3.0f, 4.27f)
                    pathBuilder.lineToRelative(6.01f, 6.01f)
                    pathBuilder.lineTo(9.01f, 11.0f)
                    pathBuilder.curveToRelative(0.0f, 1.66f, 1.33f, 3.0f, 2.99f, 3.0f)
                    pathBuilder.curveToRelative(
                        0.22f,
                        0.0f,
                        0.44f,
                        -0.03f,
                        0.65f,
                        -0.08f
                    )
                    pathBuilder.lineToRelative(1.66f, 1.66f)
                    pathBuilder.curveToRelative(-0.71f, 0.33f, -1.5f, 0.52f, -2.31f, 0.52f)
                    pathBuilder.curveToRelative(-2.76f, 0.0f, -5.3f, -2.1f, -5.3f, -5.1f)
                    pathBuilder.lineTo(5.0f, 11.0f)
                    pathBuilder.curveToRelative(0.0f, 3.41f, 2.72f, 6.23f, 6.0f, 6.72f)
                    pathBuilder.lineTo(11.0f, 21.0f)
                    pathBuilder.horizontalLineToRelative(2.0f)
                    pathBuilder.verticalLineToRelative(-3.28f)
                    pathBuilder.curveToRelative(
                        0.91f,
                        -0.13f,
                        1.77f,
                        -0.45f,
                        2.54f,
                        -0.9f
                    )
                    pathBuilder.lineTo(19.73f, 21.0f)
                    pathBuilder.lineTo(21.0f, 19.73f)
                    pathBuilder.lineTo(4.27f, 3.0f)
                    pathBuilder.close()
                    imageVectorBuilder.addPath(nodes, fill = fillColor)
                    val imageVector = imageVectorBuilder.build()
                    cachedMicOffIcon = imageVector
                    return imageVector
                }
            }

        // 2 = key down, 1 = key up, 0 = any other action
        @JvmStatic
        fun toKeyActionType(keyEvent: KeyEvent): Int =
            when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> 2
                KeyEvent.ACTION_UP -> 1
                else -> 0
            }
    }

}
