/*
 * Holds process-wide state for the file transfer code and a set of static helpers around it. The
 * threads, credentials and three lateinit collections are assigned from outside and read by the
 * helpers. createPassword and addAuthParams mix username and authSecret into MD5 passwords, and
 * isProcessCanceled looks up the shared transfer map, so the credentials and collections must be
 * set before those calls. The other helpers stand alone: unsigned 64-bit arithmetic and
 * formatting, probing Glide header parsers for image type or orientation, a camera capability
 * check, naming a template loader, and duration conversion.
 */
package com.elvalio.api.fileApi

import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.text.TextUtils
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import androidx.camera.core.InitializationException
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.elvalio.logger.Timber
import com.bumptech.glide.load.ImageHeaderParser
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object ApiUtil {
    private const val ORIENTATION_UNKNOWN = -1
    /**
     * Read limit passed to mark: 5242880 is 5 × 1024 × 1024 bytes, so a header parser may read up
     * to that much of a stream before reset must still return to the start.
     */
    private const val MARK_POSITION = 5242880

    @JvmField
    var enabled = true

    @JvmField
    var transferThread: UploadDownloadThread? = null

    @JvmField
    var compressorThread: CompressorThread? = null

    /** The compressor thread, whose config sets how uploaded files are compressed. */
    val settings: CompressorThread
        get() = compressorThread!!

    @JvmField
    var username: String? = null

    @JvmField
    var authSecret: String? = null

    @JvmField
    var authRealm: String? = null

    @JvmField
    var initialized = false

    @Volatile
    lateinit var pendingQueue: ArrayBlockingQueue<FileRequest>

    @Volatile
    lateinit var transferQueue: ArrayBlockingQueue<FileRequest>

    @Volatile
    lateinit var cancelledRequests: ConcurrentHashMap<String, FileTransferParams>

    /** The map of cancelled transfers, by message id, as the start-up code names it. */
    var requests: ConcurrentHashMap<String, FileTransferParams>
        get() = cancelledRequests
        set(value) {
            // requests and fileUploadDownloadParamsMap are both views onto this one field, so
            // assigning requests replaces the map that the transfer code and isProcessCanceled
            // see.
            cancelledRequests = value
        }

    /** The same map of transfers by message id, as the transfer code names it. */
    val fileUploadDownloadParamsMap: ConcurrentHashMap<String, FileTransferParams>
        get() = cancelledRequests

    /** The password of a transfer request for the given nonce. */
    @JvmStatic
    fun createPassword(data: String): String {
        return try {
            // A null username or authSecret is appended as the text "null" by string
            // concatenation.
            val data_noDash = data + username + authSecret
            val md = MessageDigest.getInstance("MD5")
            md.update(data_noDash.toByteArray(charset("UTF-8")))
            val byteData = md.digest()
            val sb = StringBuilder()
            for (aByteData in byteData) {
                // Each byte is masked to 0..255 and 256 is added, giving three hex digits from 100
                // to 1ff, and substring(1) drops the leading 1 so every byte yields exactly two
                // zero-padded digits: 0x0A gives 266, then "10a", then "0a". The 16 digest bytes
                // therefore become 32 hex characters.
                sb.append(Integer.toString((aByteData.toInt() and 0xff) + 256, 16).substring(1))
            }
            sb.toString()
        } catch (ue: Exception) {
            // Any failure, such as a missing algorithm or charset, is printed, and the caller gets
            // an empty password instead of an exception.
            ue.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun addAuthParams(reqMap: MutableMap<String, String?>) {
        // user and username both get username, which may be null here because the map accepts null
        // values.
        reqMap["user"] = username
        reqMap["username"] = username
        reqMap["nonce"] = BillingApi.nonce

        // The password is the MD5 hex of nonce + username + authSecret, the same formula createPassword
        // applies with the nonce as data.
        val data = BillingApi.nonce + username + authSecret
        // Stays empty if hashing throws, so the password entry is still written.
        var encoded = ""
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(data.toByteArray(charset("UTF-8")))
            val byteData = md.digest()
            val sb = StringBuilder()
            for (aByteData in byteData) {
                sb.append(Integer.toString((aByteData.toInt() and 0xff) + 256, 16).substring(1))
            }
            encoded = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        reqMap["password"] = encoded
    }

    @JvmStatic
    @Throws(InitializationException::class)
    fun hasBackwardCompatibleCamera(cameraFactory: CameraManagerCompat, camera: String): Boolean {
        var exist = false
        if (Build.FINGERPRINT == "robolectric") {
            // Always reported as available under Robolectric
            return true
        }
        try {
            // Reads the capability array of the given camera id. A null array leaves exist false,
            // and the scan stops at the first BACKWARD_COMPATIBLE entry.
            val capabilities =
                cameraFactory.getCameraCharacteristicsCompat(camera).get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            if (capabilities != null) {
                for (capability in capabilities) {
                    if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                        exist = true
                        break
                    }
                }
            }
        } catch (e: CameraAccessExceptionCompat) {
            // Access failures are rethrown as InitializationException wrapping a
            // camera-unavailable exception, as the @Throws annotation declares.
            throw InitializationException(CameraUnavailableExceptionHelper.createFrom(e))
        }
        return exist
    }

    @JvmStatic
    fun remainderUnsigned(dividend: Long, divisor: Long): Long {
        // A divisor that is negative as a signed value is at least 2^63 unsigned, so the dividend
        // holds at most one copy of it.
        if (divisor < 0) { // signed comparison
            // The remainder is either the dividend itself or the dividend with the divisor subtracted once
            return if (compareUnsigned(dividend, divisor) < 0) dividend else dividend - divisor
        } else if (dividend >= 0) { // Both inputs non-negative

            return dividend % divisor
        } else {
            // Dividend is negative when read as signed: shift it right unsigned so the
            // estimate can be computed, then correct the remainder once.
            val quotientEstimate = dividend.ushr(1) / divisor shl 1 // shift dividend so MSB is 0
            return dividend - quotientEstimate * divisor - if (compareUnsigned(
                    dividend - quotientEstimate * divisor,
                    divisor
                ) < 0
            ) 0L else divisor // correct for unadjusted MSB
        }
    }

    @JvmStatic
    fun toUnsignedStringWithRadix(radix: Int, unsignedValue: Long): String {
        // Radixes outside 2..36 are rejected with IllegalArgumentException. The radix is the first
        // parameter, before the value.
        com.google.common.base.Preconditions.checkArgument(
            radix >= 2 && radix <= 36,
            "radix (%s) must be between Character.MIN_RADIX and Character.MAX_RADIX",
            radix
        )
        var unsignedValue = unsignedValue
        // 64 characters fit the longest case, radix 2 for a value with the top bit set.
        val charCount = 64

        if (unsignedValue == 0L) {
            return "0"
        } else if (unsignedValue > 0) {
            return java.lang.Long.toString(unsignedValue, radix)
        } else {
            val buf = CharArray(charCount)
            var cursor = buf.size

            // Power-of-two radix: digits come from masking and shifting
            val radixMinus1 = radix - 1
            if ((radix and radixMinus1) == 0) {
                // Radix 16, for example, gives shift 4 and mask 15, so each pass emits the low hex
                // digit. ushr fills with zeros, so the loop ends.
                val shift = Integer.numberOfTrailingZeros(radix)
                do {
                    buf[--cursor] = Character.forDigit(unsignedValue.toInt() and radixMinus1, radix)
                    unsignedValue = unsignedValue ushr shift
                } while (unsignedValue != 0L)
            } else {
                val radixAnd1 = radix and 1
                val quot: Long
                val rem: Long

                if (radixAnd1 == 0) {
                    // Halving both the value and an even radix gives floor(v / radix) exactly, and
                    // v ushr 1 is non-negative, so signed division works. Odd radixes go through
                    // divideUnsigned. Afterwards quot is below 2^63, so the loop can use signed %
                    // and /.
                    quot = (unsignedValue ushr 1) / (radix ushr 1)
                } else {
                    quot = divideUnsigned(unsignedValue, radix.toLong())
                }
                // For -1 in radix 10, quot = 9223372036854775807 / 5 = 1844674407370955161 and rem
                // = 5. The loop then emits the digits of quot, giving 18446744073709551615.
                rem = unsignedValue - quot * radix
                buf[--cursor] =
                    Character.forDigit(rem.toInt(), radix)
                unsignedValue = quot
                while (unsignedValue > 0) {
                    buf[--cursor] = Character.forDigit((unsignedValue % radix).toInt(), radix)
                    unsignedValue /= radix
                }
            }
            return String(buf, cursor, buf.size - cursor) // create string of only relevant chars
        }
    }

    @JvmStatic
    fun divideUnsigned(dividend: Long, divisor: Long): Long {
        if (divisor < 0) { // signed comparison

            // Divisor is at least 2^63, so the quotient is 0 or 1
            return (if (compareUnsigned(
                    dividend,
                    divisor
                ) < 0
            ) 0 else 1).toLong()
        }

        if (dividend >= 0) { // Both inputs non-negative

            // A zero divisor throws ArithmeticException on this branch and the one below.
            return dividend / divisor
        } else {
            // Dividend is negative when read as signed: divide half of it, double the
            // estimate and correct it by at most one.
            val quotientEstimate = dividend.ushr(1) / divisor shl 1

            // With dividend -1 and divisor 10, the estimate is 1844674407370955160 and the
            // leftover 15 is not below 10, so 1844674407370955161 is returned. Halving drops only
            // the low bit, so the estimate is at most one short.
            return quotientEstimate + (if (compareUnsigned(
                    dividend - quotientEstimate * divisor,
                    divisor
                ) < 0
            ) 0 else 1)
        }
    }

    @JvmStatic
    fun compareUnsigned(x: Long, y: Long): Int {
        var x = x
        // Adding Long.MIN_VALUE flips the sign bit, which maps unsigned order onto signed order.
        // For x = -1 (2^64 − 1) and y = 1, x becomes Long.MAX_VALUE and y becomes Long.MIN_VALUE +
        // 1, so 1 is returned.
        x = x + Long.MIN_VALUE
        var y = y
        y = y + Long.MIN_VALUE
        return if (x < y) -1 else if (x > y) 1 else 0
    }

    @JvmStatic
    fun getImageTypeFromBuffer(list: ArrayList<ImageHeaderParser>, byteBuffer: ByteBuffer?): ImageType {
        // Parsers are tried in list order and the first answer that is not UNKNOWN wins. An empty
        // list or a null buffer gives UNKNOWN.
        if (byteBuffer == null) {
            return ImageType.UNKNOWN
        }
        val size = list.size
        for (i in 0..<size) {
            val parser = list[i]
            val type: ImageType
            try {
                type = parser.getType(byteBuffer)
            } finally {
                // Rewinds to 0 after every parser, even when getType throws, so each parser starts
                // at the beginning. An exception from a parser still propagates out of this
                // method.
                byteBuffer.position(0)
            }
            if (type != ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageType.UNKNOWN
    }

    @JvmStatic
    fun getOrientation(list: ArrayList<ImageHeaderParser>, `is`: InputStream?, byteArrayPool: ArrayPool): Int {
        var `is`: InputStream? = `is`
        if (`is` == null) {
            return ORIENTATION_UNKNOWN
        }
        // Every parser is run on the same stream, which needs mark and reset. Streams without mark
        // support are wrapped in a buffered stream that takes its buffers from byteArrayPool.
        if (!`is`.markSupported()) {
            `is` = RecyclableBufferedInputStream(`is`, byteArrayPool)
        }
        `is`!!.mark(MARK_POSITION)
        val size = list.size
        for (i in 0..<size) {
            val parser = list[i]
            val orientation: Int
            try {
                orientation = parser.getOrientation(`is`, byteArrayPool)
            } finally {
                // reset returns to the mark after each parser, also when one throws, so the next
                // parser reads from the same start.
                `is`.reset()
            }
            if (orientation != ORIENTATION_UNKNOWN) {
                return orientation
            }
        }
        return ORIENTATION_UNKNOWN
    }

    /**
     * orEmpty keeps every value non-null, unlike addAuthParams, which stores a null username as
     * is.
     */
    @JvmStatic
    fun getNonceRequestParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["requesttype"] = "getNonce"
        params["contentType"] = "json"
        params["user"] = username.orEmpty()
        params["username"] = username.orEmpty()

        return params
    }

    @JvmStatic
    fun getTemplateLoaderName(loader: freemarker.cache.TemplateLoader): String {
        val cl = loader.javaClass
        val p = cl.`package`
        // Package objects are compared by identity. Loaders from FreeMarker's own template or
        // cache package are named by their simple class name, and any other loader by its fully
        // qualified name.
        return if (p === freemarker.template.Configuration::class.java.`package` || p === freemarker.cache.TemplateLoader::class.java.`package`) cl.simpleName else cl.name
    }

    @JvmStatic
    fun getImageType(list: java.util.ArrayList<ImageHeaderParser>, `is`: InputStream?, byteArrayPool: ArrayPool): ImageType {
        var `is` = `is`
        if (`is` == null) {
            return ImageType.UNKNOWN
        }
        if (!`is`.markSupported()) {
            `is` = RecyclableBufferedInputStream(`is`, byteArrayPool)
        }
        `is`.mark(MARK_POSITION)
        val size = list.size
        for (i in 0..<size) {
            val parser = list[i]
            val type: ImageType
            try {
                type = parser.getType(`is`)
            } finally {
                `is`.reset()
            }
            if (type != ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageType.UNKNOWN
    }

    /**
     * Goes through TimeUnit.convert, which truncates toward zero and saturates at Long.MIN_VALUE
     * or Long.MAX_VALUE on overflow: 1500 milliseconds converted to seconds gives 1.
     */
    @JvmStatic
    fun convertDuration(duration: Long, unit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.toTimeUnit().convert(duration, unit.toTimeUnit())

    @JvmStatic
    fun isProcessCanceled(uniqueCode: String?): Boolean {
        Timber.tag("OKHttpRequest").d("isCancelProcess messageID: %s", uniqueCode)

        // Null or empty ids, ids absent from the map, and entries removed between containsKey and
        // the get below all give false. Only a present entry's isCancelled flag can give true.
        // Reading cancelledRequests before it is assigned throws.
        if (!TextUtils.isEmpty(uniqueCode) && cancelledRequests.containsKey(uniqueCode!!)) {
            val fileTransferParams = cancelledRequests[uniqueCode]
            if (fileTransferParams != null) {
                return fileTransferParams.isCancelled
            }
        }

        return false
    }
}
