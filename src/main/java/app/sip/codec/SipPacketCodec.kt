/*
 * Collects several unrelated adapters in one class: a byte encoder, Glide lifecycle and
 * request-manager hooks, a Data Matrix text encoder, a cache-key updater, and a parser for a
 * binary attribute list. parseMessage walks type-length-value records, and encode(EncoderContext)
 * packs groups of four six-bit codes into three characters through unpackChunk. The companion
 * object holds two lazily created instances, OkHttp protocol-list encoding, u-law and companded
 * sample conversion, and a log-level dispatcher. The instance methods share no fields, so they can
 * be called in any order; the two companion fields are the only stored state.
 */
package app.sip.codec

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.codec.BytesEncoder
import app.dialer.tasks.DialerTask
import app.signal.get_state
import app.signal.selectEncodingMode
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.solnetro.base.apputil.utils.GlideRequests
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray as SipByteArray
import com.elvalio.logger.Timber
import datamatrix.encoder.Encoder
import datamatrix.encoder.EncoderContext
import datamatrix.encoder.SymbolInfo
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import com.bumptech.glide.load.Option.CacheKeyUpdater
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
import com.bumptech.glide.manager.RequestManagerTreeNode
import media.FrameCodec
import okhttp3.Protocol
import okio.Buffer
import transport.PacketHandler

class SipPacketCodec() : BytesEncoder, FrameCodec, Lifecycle,
    RequestManagerFactory, Encoder, CacheKeyUpdater<Any?>, PacketHandler {

    /**
     * Returns the input length unchanged and ignores offset and data, so the encoded size always
     * equals the byte count passed in.
     */
    override fun encodedLength(offset: Int, length: Int, data: ByteArray): Int {
        return length
    }

    override fun build(
        glide: Glide,
        lifecycle: Lifecycle,
        requestManagerTreeNode: RequestManagerTreeNode,
        context: Context
    ): RequestManager {
        // Builds a new GlideRequests from the same four arguments on every call; nothing is cached
        // here.
        return GlideRequests(glide, lifecycle, requestManagerTreeNode, context)
    }


    /**
     * The header's bytes 2–3 hold a big-endian total length, and records start at offset 4, each
     * made of a 2-byte type, a 2-byte length and then the value. A null argument fails at the !!
     * with NullPointerException, and an array shorter than 4 bytes returns at once.
     */
    fun parseMessage(requestMessage: ByteArray?) {
        if (requestMessage!!.size < 4) return
        val ch = ((requestMessage[2].toInt() and 0xFF) shl 8) or
                (requestMessage[3].toInt() and 0xFF)
        // Caps the header length at the real array size; for example, header bytes 0x00 0x40 on a
        // 20-byte array give a limit of 20, not 64.
        val limit = minOf(ch, requestMessage.size)
        var i = 4
        var totalPacketCount = -1
        var currentPacketSeq = -1

        var signalstrenth = -1
        var from_user: String? = null
        var to_user: String? = null
        var message: String? = null
        var call_id: String? = null
        var timeStamp: String? = null
        var groupID: String? = null
        var itelInfo: String? = null
        var message_identifier: String? = null
        var cs1: String

        while (i < limit) {
            // Stops if fewer than four bytes remain for a record's type and length.
            if (i + 4 > requestMessage.size) break
            val ATTRTYPE: Int = ((requestMessage[i].toInt() and 0xFF) shl 8) or
                    (requestMessage[i + 1].toInt() and 0xFF)
            i += 2
            val ATTRLEN = ((requestMessage[i].toInt() and 0xFF) shl 8) or
                    (requestMessage[i + 1].toInt() and 0xFF)
            i += 2
            // Stops rather than read a value that runs past the array end.
            if (i + ATTRLEN > requestMessage.size) break
            // Most string types match only when their length is above zero; a zero-length record
            // of those types falls to the final branch, which advances by 0.
            if (ATTRTYPE == 5 && ATTRLEN > 0) {
                val nonce = SipByteArray(requestMessage, i, ATTRLEN)
                Timber.v("PASSWORD_NONCE: $nonce")
                nonce.toString()
                throw NullPointerException()
            } else if (ATTRTYPE == 61 && ATTRLEN > 0) {
                cs1 = SipByteArray(requestMessage, i, ATTRLEN).toString()
                i += ATTRLEN
                from_user = cs1
                Timber.v("FROM_USER: $cs1")
            } else if (ATTRTYPE == 62 && ATTRLEN > 0) {
                cs1 = SipByteArray(requestMessage, i, ATTRLEN).toString()
                i += ATTRLEN
                to_user = cs1
                Timber.v("TO_USER: $cs1")
            } else if (ATTRTYPE == 64 && ATTRLEN > 0) {
                cs1 = SipByteArray(requestMessage, i, ATTRLEN).toString()
                i += ATTRLEN
                message = cs1
                Timber.v("MESSAGE: $cs1")
            } else if (ATTRTYPE == 65 && ATTRLEN > 0) {
                cs1 = SipByteArray(requestMessage, i, ATTRLEN).toString()
                i += ATTRLEN
                call_id = cs1
                Timber.v("CALL_ID: $cs1")
            } else if (ATTRTYPE == 66 && ATTRLEN > 0) {
                cs1 = SipByteArray(requestMessage, i, ATTRLEN).toString()
                i += ATTRLEN
                timeStamp = cs1
                Timber.v("TIME_STAMP: $cs1")
            } else if (ATTRTYPE == 3 && ATTRLEN > 0) {
                // Numeric records (types 3, 69, 71 and 24) read exactly two big-endian bytes and
                // advance by 2, not by ATTRLEN; bytes 0x01 0x2C give 300.
                if (i + 2 > requestMessage.size) break
                signalstrenth = ((requestMessage[i].toInt() and 0xFF) shl 8) or
                        (requestMessage[i + 1].toInt() and 0xFF)
                i += 2
                Timber.v("STATUS: $signalstrenth")
            } else if (ATTRTYPE == 63 && ATTRLEN > 0) {
                cs1 = SipByteArray(requestMessage, i, ATTRLEN).toString()
                i += ATTRLEN
                groupID = cs1
                Timber.v("GROUP_ID: $cs1")
            } else if (ATTRTYPE == 68 && ATTRLEN > 0) {
                cs1 = SipByteArray(requestMessage, i, ATTRLEN).toString()
                i += ATTRLEN
                // Splits on "/" after dropping trailing empty parts, with "" when a part is
                // absent; "2/5/" yields "2" and "5".
                val cs2 = cs1.split("/".toRegex()).dropLastWhile { it.isEmpty() }.getOrElse(0) { "" }
                val si1 = cs1.split("/".toRegex()).dropLastWhile { it.isEmpty() }.getOrElse(1) { "" }
                Timber.v("MULTI_PART: $cs2")
            } else if (ATTRTYPE == 69 && ATTRLEN > 0) {
                if (i + 2 > requestMessage.size) break
                val editCount = ((requestMessage[i].toInt() and 0xFF) shl 8) or
                        (requestMessage[i + 1].toInt() and 0xFF)
                i += 2
                Timber.v("EDIT_COUNT: $editCount")
            } else if (ATTRTYPE == 70 && ATTRLEN > 0) {
                cs1 = SipByteArray(requestMessage, i, ATTRLEN).toString()
                i += ATTRLEN
                Timber.v("FUTURE_TIME_STAMP: $cs1")
            } else if (ATTRTYPE == 71 && ATTRLEN > 0) {
                if (i + 2 > requestMessage.size) break
                totalPacketCount = ((requestMessage[i].toInt() and 0xFF) shl 8) or
                        (requestMessage[i + 1].toInt() and 0xFF)
                i += 2
                Timber.v("TOTAL_PACKET_COUNT: $totalPacketCount")
            } else if (ATTRTYPE == 23 && ATTRLEN > 0) {
                if (i + 2 > requestMessage.size) break
                val szPayload = requestMessage[i]
                val iPayloadLen = requestMessage[i + 1]
                throw NullPointerException()
            } else if (ATTRTYPE == 24 && ATTRLEN > 0) {
                if (i + 2 > requestMessage.size) break
                currentPacketSeq = ((requestMessage[i].toInt() and 0xFF) shl 8) or
                        (requestMessage[i + 1].toInt() and 0xFF)
                i += 2
                Timber.v("CURRENT_PACKET_SEQ: $currentPacketSeq")
            } else if (ATTRTYPE == 163 && ATTRLEN >= 0) {
                cs1 = SipByteArray(requestMessage, i, ATTRLEN).toString()
                i += ATTRLEN
                itelInfo = cs1
                Timber.v("ITEL_INFO: $cs1")
            } else if (ATTRTYPE == 216 && ATTRLEN >= 0) {
                cs1 = SipByteArray(requestMessage, i, ATTRLEN).toString()
                i += ATTRLEN
                message_identifier = cs1
                Timber.v("MESSAGE_IDENTIFIER: $cs1")
            } else {
                // Any other type is skipped by its declared length, so the walk stays aligned with
                // the next record header.
                cs1 = SipByteArray(requestMessage, i, ATTRLEN).toString()
                i += ATTRLEN
                Timber.v("ATTRIBUTE TYPE: $ATTRTYPE data: $cs1")
            }

            // Runs after every record, so once all required fields are present the check repeats
            // on each later record; it also needs the info field not to contain the marker string.
            if (from_user != null && to_user != null && message != null && timeStamp != null && signalstrenth != -1 && groupID != null && call_id != null && itelInfo != null && !itelInfo.contains("CC=1")) {
                // Skip the message once its burn time has passed.
                if (totalPacketCount != -1) {
                    try {
                        val sysTime = System.currentTimeMillis()
                        // The timestamp is parsed as milliseconds, and the packet count adds that
                        // many seconds; "1000000" with count 5 gives 1005000. The count is at most
                        // 65535, so the Int product of at most 65,535,000 cannot overflow.
                        val burnTime = timeStamp.toLong() + totalPacketCount * 1000
                        Timber.v("sysTime: $sysTime")
                        Timber.v("burnTime: $burnTime")
                        // continue moves straight on to the next record.
                        if (burnTime <= sysTime) continue
                    } catch (e: Exception) {
                        Timber.e(e)
                        // A timestamp that is not a number throws NumberFormatException, which is
                        // logged and then treated like an expired message.
                        continue
                    }
                }
                if (message_identifier != null) {
                    throw NullPointerException()
                }
            }
        }
        if (currentPacketSeq > 0) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    /**
     * Characters from space to '?' keep their code, and '@' to '^' lose 64 ('A' becomes 1), so
     * each stored value fits in six bits. Every full group of four becomes three characters in the
     * context buffer.
     */
    override fun encode(context: EncoderContext) {
        val buffer = StringBuilder()
        val msg: String = context.input
        val sb: StringBuilder = context.buffer as StringBuilder
        while (context.hasMoreChars()) {
            val c: Char = context.readChar().toChar()
            if (c >= ' ' && c <= '?') {
                buffer.append(c)
            } else if (c >= '@' && c <= '^') {
                buffer.append((c.code - 64).toChar())
            } else {
                // Other characters go to get_state, and nothing is buffered for them.
                get_state(c)
            }
            // The position is advanced here, one step per character read.
            context.position += 1
            if (buffer.length >= 4) {
                sb.append(SipPacketCodec.Companion.unpackChunk(buffer))
                buffer.delete(0, 4)
                // After each written chunk, selectEncodingMode is asked for the next mode; any
                // answer other than 4 ends this encoder's loop with status 0.
                val newMode: Int = selectEncodingMode(context.position, 4, msg)
                if (newMode != 4) {
                    context.status = 0
                    break
                }
            }
        }
        // Appends the value 0x1F, so the count below includes this marker along with the leftover
        // values.
        buffer.append('\u001f')

        try {
            var restCount: Int = buffer.length
            var skipRest: Boolean = restCount == 0

            // When only the marker is left, the symbol is resized to fit the written data, and
            // once more by one if the remaining input exceeds the free capacity. The marker is
            // dropped when everything fits and at most two codewords are free.
            if (restCount == 1) {
                context.updateSymbolInfo(sb.length)
                var available: Int = (context.symbolInfo as SymbolInfo).dataCapacity - sb.length
                // Check if it will be better to pad
                val remaining: Int = msg.length - context.flags - context.position

                if (remaining > available) {
                    context.updateSymbolInfo(sb.length + 1)
                    available = (context.symbolInfo as SymbolInfo).dataCapacity - sb.length
                }
                if (remaining <= available && available <= 2) {
                    skipRest = true
                }
            }

            if (!skipRest) {
                // More than four buffered values cannot form one chunk.
                if (buffer.length > 4) {
                    throw IllegalStateException("Count must not exceed 4")
                }
                // Leaves the marker out of the count; leftovers "AB" plus the marker give a buffer
                // of 3, restCount 2 and a 3-character chunk.
                restCount = buffer.length - 1
                val restChars: String =
                    SipPacketCodec.Companion.unpackChunk(buffer)
                var endOfSymbolReached: Boolean = !context.hasMoreChars() && restCount <= 2

                if (restCount <= 2) {
                    context.updateSymbolInfo(sb.length + restCount)
                    val available: Int = (context.symbolInfo as SymbolInfo).dataCapacity - sb.length
                    // With at least three free codewords the whole chunk is written, so this is
                    // not treated as the symbol's end.
                    if (available >= 3) {
                        context.updateSymbolInfo(sb.length + restChars.length)
                        endOfSymbolReached = false
                    }
                }
                // At the end of the symbol the chunk is not written; clearing symbolInfo and
                // rewinding the position by restCount leaves those characters to be read again.
                if (endOfSymbolReached) {
                    context.symbolInfo = null
                    context.position -= restCount
                } else {
                    sb.append(restChars)
                }
            }
        } finally {
            // Runs on every path, including the IllegalStateException above.
            context.status = 0
        }
    }

    /**
     * Adds nothing to the digest, so the option value never changes the cache key.
     */
    override fun update(bytes: ByteArray, obj: Any, digest: MessageDigest) {
        // NONE
    }

    override fun encode(bytes: ByteArray): String {
        // Decodes as UTF-8; malformed byte sequences become the replacement character instead of
        // throwing.
        return String(bytes, StandardCharsets.UTF_8)
    }

    override fun removeListener(target: LifecycleListener) {
        // Do nothing.
    }

    override fun addListener(target: LifecycleListener) {
        // Calls onStart immediately, and removeListener does nothing, so listeners are not kept
        // and get no later stop or destroy calls from here.
        target.onStart()
    }

    companion object {
        /**
         * Filled by getSharedInstance; public so Java code can read it as a static field.
         */
        @JvmField
        var sharedInstance: SipPacketCodec? = null

        /**
         * Filled on the first call to getHandlerInstance.
         */
        @JvmField
        var handlerInstance: SipPacketCodec? = null

        @JvmStatic
        val isDalvik: Boolean
            get() {
                // A missing property gives null, which compares unequal, so the result is false.
                val vmName = System.getProperty("java.vm.name")

                return "Dalvik" == vmName
            }

        @JvmStatic
        @Synchronized
        fun getSharedInstance(): SipPacketCodec? {
            if (sharedInstance == null) {
                sharedInstance = SipPacketCodec()
            }
            return sharedInstance
        }

        @JvmStatic
        fun getHandlerInstance(): SipPacketCodec? {
            // On the first call, builds a codec, passes it to DialerTask with 13, creates a
            // main-looper Handler, and then stores the codec; later calls return the stored one.
            if (handlerInstance == null) {
                val instance = SipPacketCodec()
                DialerTask(instance, 13)
                Handler(Looper.getMainLooper())
                handlerInstance = instance
            }
            return handlerInstance
        }

        @JvmStatic
        fun protocolNames(protocols: List<*>): ArrayList<String> {
            val result = ArrayList<Protocol>()
            for (protocol in protocols) {
                if (protocol !== Protocol.HTTP_1_0) {
                    result.add(protocol as Protocol)
                }
            }
            val names = ArrayList<String>(
                result.size
            )
            for (protocol in result) {
                names.add(protocol.toString())
            }
            return names
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val sink = Buffer()
            for (name in protocolNames(protocols)) {
                sink.writeByte(name.length)
                sink.writeUtf8(name)
            }
            return sink.readByteArray()
        }

        // Expands one frame of 80 G.711 u-law bytes (PCMU) into 16-bit samples.
        @JvmStatic
        fun decodeSamples(positionI: Int, i: Int, b: ByteArray, sampleData: ShortArray) {
            var positionI = positionI
            var j: Int
            var exp: Int
            var mantissa: Int
            var sce: Int
            j = 0
            while (j < 80) {
                val positionO = i * 80 + j
                var aByte = b[positionI++].toInt()
                // u-law bytes are sent inverted; the bias of 0x84 is added before the shift and
                // taken off after it, so 0xFF and 0x7F both give 0.
                aByte = aByte.inv() and 0xFF
                mantissa = ((aByte and 0x0F) shl 3) + 0x84
                exp = (aByte and 0x70) shr 4
                mantissa = mantissa shl exp
                sce = aByte and 0x80
                mantissa = if (sce != 0) 0x84 - mantissa else mantissa - 0x84

                sampleData[positionO] = mantissa.toShort()
                j++
            }
        }

        // Compresses 16-bit samples into companded bytes.
        @JvmStatic
        fun encodeSamples(inPos: Int, inLen: Int, inData: ByteArray, outData: ShortArray) {
            var i: Int
            var aVal: Int
            var mask: Int
            var seg = 8
            i = inPos
            var j = 0
            while (i < inPos + inLen) {
                if (outData[j] >= 0) {
                    aVal = outData[j].toInt()
                    mask = 0xD5
                } else {

                    // Negating a Short yields an Int, so −32768 becomes 32768 without wrapping.
                    aVal = -outData[j]
                    mask = 0x55
                }
                seg = 0
                while (seg < 8) {
                    // Picks the first segment whose threshold is at least the magnitude.
                    if (aVal <= OpusConstants.THRESHOLDS[seg]) {
                        break
                    }
                    seg++
                }
                // -32768 passes the last segment's end; it takes that segment's largest code.
                if (seg >= 8) {
                    seg = 7
                    aVal = OpusConstants.THRESHOLDS[7]
                }
                // Combine the sign, segment, and quantization bits.
                var v = seg shl 4
                v = if (seg > 0) {
                    // Segment 0 keeps magnitude bits 4–7 and segment s keeps the four bits from
                    // s+3; in segment 2 that is bits 5–8.
                    v or ((aVal shr (seg + 3)) and 0x0F)
                } else {
                    v or ((aVal shr 4) and 0x0F)
                }
                inData[i] = (v xor mask).toByte()
                i++
                j++
            }
        }

        // Packs up to four 6-bit values into up to three characters.
        @JvmStatic
        fun unpackChunk(buffer: StringBuilder): String {
            if (buffer.isEmpty()) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            val length = buffer.length

            val v1 = buffer[0].code shl 18
            val v2 = if (length >= 2) buffer[1].code else 0
            val v3 = if (length >= 3) buffer[2].code else 0
            val v4 = if (length >= 4) buffer[3].code else 0

            val value = v1 + (v2 shl 12) + (v3 shl 6) + v4

            val c1 = ((value shr 16) and 0xFF).toChar()
            val c2 = ((value shr 8) and 0xFF).toChar()
            val c3 = (value and 0xFF).toChar()

            val result = StringBuilder(3)
            result.append(c1)
            if (length >= 2) result.append(c2)
            if (length >= 3) result.append(c3)

            return result.toString()
        }

        @JvmStatic
        fun logAt(level: Int, message: String) {
            when (level) {
                Log.VERBOSE -> Log.v("Paging", message, null)
                Log.DEBUG -> Log.d("Paging", message, null)
                else -> throw IllegalArgumentException(
                    "debug level $level"
                            + " is requested but Paging only supports "
                            + "default logging for level 2 (DEBUG) or level 3 (VERBOSE)"
                )
            }
        }
    }
}
