/*
 * Pairs an abstract drawing hook with a companion of static state and helpers that need no
 * instance: 12-word multiply and square, chat history requests, a shared executor and a comparator
 * for packed longs. multiplyField and squareField call a BigIntMath routine first, compute the
 * high halves' product into words 12 to 23 of out, then merge the halves with BigIntMath and
 * AudioUtils helpers. The history requests send nothing unless ChatState.debugEnabled is set;
 * otherwise they fill a WSHistoryFetchRequest and pass it to ImMessageSender's shared instance.
 * Companion fields are mutable statics shared by all callers.
 */
package crypto

import androidx.camera.core.impl.utils.executor.AppPoolThreadFactory
import androidx.compose.ui.graphics.vector.ImageVector
import app.messaging.image.ChatState
import app.signal.BigIntMath
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSHistoryFetchRequest
import com.elvalio.itelmobiledialer.util.ImMessageSender
import drawing.DrawSurface
import field.AudioUtils
import java.util.concurrent.ThreadPoolExecutor

abstract class FieldMath {
    abstract fun draw(surface: DrawSurface, x: Float, y: Float)

    companion object {
        @JvmField
        var vector: ImageVector? = null
        @JvmField
        var groupFlag: Boolean = false
        @JvmField
        var sessionFlag: Boolean = false
        @JvmField
        var targetFlag: Boolean = false
        @JvmField
        var enabledA: Boolean = true
        @JvmField
        var enabledB: Boolean = true
        @JvmField
        var enabledC: Boolean = true
        @JvmField
        var enabledD: Boolean = true
        @JvmField
        var enabledE: Boolean = true
        @JvmField
        var enabledF: Boolean = true
        @JvmField
        var disabledFlag: Boolean = false
        @JvmField
        var pendingFlag: Boolean = false
        /** Whether a paid call first asks the billing server for the rate and shows it (CallTask). */
        @JvmField
        var showCallRate: Boolean = false
        // Null until getExecutor first runs; setting it back to null makes the next call build a
        // new pool.
        @JvmField
        var executor: ThreadPoolExecutor? = null

        // Multiplies two 12-word numbers into a 24-word product, working on 6-word halves.
        @JvmStatic
        fun multiplyField(lhs: IntArray, rhs: IntArray, out: IntArray) {
            // Words are 32-bit, least significant first, and read as unsigned through the masks;
            // lhs and rhs need 12 words and out needs 24.
            BigIntMath.multiply(lhs, rhs, out)
            val r2 = rhs[6].toLong() and 0xFFFFFFFFL
            val r3 = rhs[7].toLong() and 0xFFFFFFFFL
            val r4 = rhs[8].toLong() and 0xFFFFFFFFL
            val r5 = rhs[9].toLong() and 0xFFFFFFFFL
            val r6 = rhs[10].toLong() and 0xFFFFFFFFL
            val r7 = rhs[11].toLong() and 0xFFFFFFFFL
            val a0 = lhs[6].toLong() and 0xFFFFFFFFL
            var acc: Long
            // The first row assigns rather than adds, so out[12..18] is replaced: lhs[6] times
            // rhs[6..11] goes into out[12..17], with the final carry in out[18].
            acc = a0 * r2
            out[12] = acc.toInt()
            acc = a0 * r3 + (acc ushr 32)
            out[13] = acc.toInt()
            acc = a0 * r4 + (acc ushr 32)
            out[14] = acc.toInt()
            acc = a0 * r5 + (acc ushr 32)
            out[15] = acc.toInt()
            acc = a0 * r6 + (acc ushr 32)
            out[16] = acc.toInt()
            acc = a0 * r7 + (acc ushr 32)
            out[17] = acc.toInt()
            out[18] = (acc ushr 32).toInt()
            var base = 12
            // Row j adds lhs[6+j] times rhs[6..11] one word higher than row j−1, so j = 1 covers
            // out[13..19] and j = 5 covers out[17..23]. The 64-bit sum cannot overflow: 0xFFFFFFFF
            // × 0xFFFFFFFF plus two 0xFFFFFFFF addends is exactly 0xFFFFFFFFFFFFFFFF.
            for (j in 1..5) {
                val bj = lhs[6 + j].toLong() and 0xFFFFFFFFL
                var sum = bj * r2 + (out[base + 1].toLong() and 0xFFFFFFFFL)
                out[base + 1] = sum.toInt()
                sum = bj * r3 + (out[base + 2].toLong() and 0xFFFFFFFFL) + (sum ushr 32)
                out[base + 2] = sum.toInt()
                sum = bj * r4 + (out[base + 3].toLong() and 0xFFFFFFFFL) + (sum ushr 32)
                out[base + 3] = sum.toInt()
                sum = bj * r5 + (out[base + 4].toLong() and 0xFFFFFFFFL) + (sum ushr 32)
                out[base + 4] = sum.toInt()
                sum = bj * r6 + (out[base + 5].toLong() and 0xFFFFFFFFL) + (sum ushr 32)
                out[base + 5] = sum.toInt()
                sum = bj * r7 + (out[base + 6].toLong() and 0xFFFFFFFFL) + (sum ushr 32)
                out[base + 6] = sum.toInt()
                out[base + 7] = (sum ushr 32).toInt()
                base++
            }
            // Carries from the in-place merges of the low and high products collect in cRes, which
            // adds carry1 once per addWordsAt pass and is applied from word 18 at the end.
            val carry1 = BigIntMath.addHalves(out, out)
            var cRes = BigIntMath.addWordsAt(0, 6, 0, out, out) + carry1
            cRes = BigIntMath.addWordsAt(18, 12, cRes, out, out) + carry1

            val sum6a = IntArray(6)
            val sum6b = IntArray(6)
            // carry6 is 1 when the two diffHalves results differ, and it decides whether tmp is
            // added or subtracted at word 6. This follows lo·hi' + hi·lo' = lo·lo' + hi·hi' − (lo
            // − hi)(lo' − hi'), where a negative difference product has to be added; the carry or
            // borrow from that step joins cRes in the final addAtIndex.
            val carry6 = if (BigIntMath.diffHalves(lhs, lhs, sum6a) != BigIntMath.diffHalves(rhs, rhs, sum6b)) 1 else 0
            val tmp = IntArray(12)
            BigIntMath.multiply(sum6a, sum6b, tmp)
            val nCarry = if (carry6 != 0) AudioUtils.addAptOffset(12, 6, tmp, out) else AudioUtils.subtractAtOffset(12, 6, tmp, out)
            AudioUtils.addAtIndex(24, cRes + nCarry, out, 18)
        }

        // Squares a 12-word number into a 24-word result, working on 6-word halves.
        @JvmStatic
        fun squareField(input: IntArray, out: IntArray) {
            // Uses the same word layout and sizes as multiplyField; words 12 to 23 receive the
            // square of input[6..11] before the halves are merged.
            BigIntMath.square(input, out)
            val x0 = input[6].toLong() and 0xFFFFFFFFL
            // The loop writes the squares of input[11] down to input[7], each shifted right one
            // bit, from out[22..23] down to out[14..15]. carry holds the low word just written, so
            // its lowest bit moves into bit 31 of the next lower word. For 0xFFFFFFFF the square
            // 0xFFFFFFFE00000001 gives words 0x00000000 and 0x7FFFFFFF and a carry of 1.
            var base = 12
            var i = 5
            var carry = 0
            do {
                val b = input[6 + i].toLong() and 0xFFFFFFFFL
                val mul = b * b
                out[base + 11] = (mul ushr 33).toInt() or (carry shl 31)
                out[base + 10] = (mul ushr 1).toInt()
                carry = mul.toInt()
                base -= 2
                i--
            } while (i > 0)
            // input[6] is squared without halving: its low word goes into out[12], and its bit 32,
            // which halving would lose, becomes bit 0 of out[13].
            val sq0 = x0 * x0
            out[12] = sq0.toInt()
            val x1 = input[7].toLong() and 0xFFFFFFFFL
            val zz14 = out[14].toLong() and 0xFFFFFFFFL
            // Each cross product of two distinct words is added once onto the halved squares. Each
            // finished word is stored shifted left one bit, taking in bit 31 of the previous word,
            // which gives twice the cross products plus the squares.
            val acc1 = x1 * x0 + (((carry shl 31).toLong() and 0xFFFFFFFFL) or (sq0 ushr 33))
            val w1 = acc1.toInt()
            out[13] = ((sq0 ushr 32).toInt() and 1) or (w1 shl 1)
            val x2 = input[8].toLong() and 0xFFFFFFFFL
            val zz15 = out[15].toLong() and 0xFFFFFFFFL
            val zz16 = out[16].toLong() and 0xFFFFFFFFL
            val acc2 = x2 * x0 + (zz14 + (acc1 ushr 32))
            val w2 = acc2.toInt()
            out[14] = (w1 ushr 31) or (w2 shl 1)
            val acc3 = (x2 * x1 + (acc2 ushr 32) + zz15)
            val word9 = input[9]
            val acc4 = zz16 + (acc3 ushr 32)
            val x3 = word9.toLong() and 0xFFFFFFFFL
            val acc5 = (out[17].toLong() and 0xFFFFFFFFL) + (acc4 ushr 32)
            val zz18 = out[18]
            val acc6 = x3 * x0 + (acc3 and 0xFFFFFFFFL)
            val w3 = acc6.toInt()
            out[15] = (w3 shl 1) or (w2 ushr 31)
            val acc7 = (x3 * x1 + (acc6 ushr 32) + (acc4 and 0xFFFFFFFFL))
            val acc8 = (x3 * x2 + (acc7 ushr 32) + (acc5 and 0xFFFFFFFFL))
            val acc9 = (zz18.toLong() and 0xFFFFFFFFL) + (acc5 ushr 32) + (acc8 ushr 32)
            val x4 = input[10].toLong() and 0xFFFFFFFFL
            val acc10 = (out[19].toLong() and 0xFFFFFFFFL) + (acc9 ushr 32)
            val zz20 = out[20]
            val acc11 = x4 * x0 + (acc7 and 0xFFFFFFFFL)
            val w4 = acc11.toInt()
            out[16] = (w3 ushr 31) or (w4 shl 1)
            val acc12 = (x4 * x1 + (acc11 ushr 32) + (acc8 and 0xFFFFFFFFL))
            val acc13 = (x4 * x2 + (acc12 ushr 32) + (acc9 and 0xFFFFFFFFL))
            val acc14 = (x4 * x3 + (acc13 ushr 32) + (acc10 and 0xFFFFFFFFL))
            val acc15 = (zz20.toLong() and 0xFFFFFFFFL) + (acc10 ushr 32) + (acc14 ushr 32)
            val x5 = input[11].toLong() and 0xFFFFFFFFL
            val acc16 = (out[21].toLong() and 0xFFFFFFFFL) + (acc15 ushr 32)
            val acc17 = (out[22].toLong() and 0xFFFFFFFFL) + (acc16 ushr 32)
            val acc18 = x0 * x5 + (acc12 and 0xFFFFFFFFL)
            val w5 = acc18.toInt()
            out[17] = (w4 ushr 31) or (w5 shl 1)
            val acc19 = (x5 * x1 + (acc18 ushr 32) + (acc13 and 0xFFFFFFFFL))
            val acc20 = (x5 * x2 + (acc19 ushr 32) + (acc14 and 0xFFFFFFFFL))
            val acc21 = (x5 * x3 + (acc20 ushr 32) + (acc15 and 0xFFFFFFFFL))
            val acc22 = (x5 * x4 + (acc21 ushr 32) + (acc16 and 0xFFFFFFFFL))
            val acc23 = acc17 + (acc22 ushr 32)
            val w6 = acc19.toInt()
            out[18] = (w5 ushr 31) or (w6 shl 1)
            val w7 = acc20.toInt()
            out[19] = (w6 ushr 31) or (w7 shl 1)
            val w8 = acc21.toInt()
            out[20] = (w7 ushr 31) or (w8 shl 1)
            val w9 = acc22.toInt()
            out[21] = (w8 ushr 31) or (w9 shl 1)
            val w10 = acc23.toInt()
            out[22] = (w9 ushr 31) or (w10 shl 1)
            out[23] = (w10 ushr 31) or ((out[23] + (acc23 ushr 32).toInt()) shl 1)

            // The halves are merged as in multiplyField, but (lo − hi)² is never negative, so it
            // is always subtracted and no sign test is needed.
            val carry1 = BigIntMath.addHalves(out, out)
            val cRes = carry1 + BigIntMath.addWordsAt(18, 12, BigIntMath.addWordsAt(0, 6, 0, out, out) + carry1, out, out)
            val diff6 = IntArray(6)
            BigIntMath.diffHalves(input, input, diff6)
            val diffSquare = IntArray(12)
            BigIntMath.square(diff6, diffSquare)
            AudioUtils.addAtIndex(24, AudioUtils.subtractAtOffset(12, 6, diffSquare, out) + cRes, out, 18)
        }

        @JvmStatic
        fun requestSessionHistory(history: Long, text: String?, user: String?, group: Boolean) {
            if (!ChatState.debugEnabled) return
            val request = WSHistoryFetchRequest().apply {
                sessionID = null
                if (user != null) {
                    toUser = user
                }
                // A non-null text overrides that -1: "42" sends groupId 42, while "abc" fails to
                // parse and sends -1.
                if (!group) {
                    setGroupId(-1)
                }
                if (text != null) {
                    groupId = try {
                        text.toLong()
                    } catch (e: Exception) {
                        -1L
                    }
                }
                timeStamp = PreferenceDataManager.getAdjustedTime()
                // A history of zero or below means up to now; getAdjustedTime is read a second
                // time, so toTimeStamp may be slightly later than timeStamp.
                toTimeStamp = if (history > 0) history else PreferenceDataManager.getAdjustedTime()
            }
            ImMessageSender.getInstance().sendRequest(request)
        }

        @JvmStatic
        fun requestGroupHistory(id: Long?, tag: String?, timestamp: Long) {
            if (!ChatState.debugEnabled) return
            val request = WSHistoryFetchRequest().apply {
                // groupId stays -1 when id is null, toUser is set even when tag is null, and
                // timestamp is sent as given with no fallback for zero.
                groupId = -1
                if (id != null) {
                    groupId = id
                }
                this.toUser = tag
                this.timeStamp = PreferenceDataManager.getAdjustedTime()
                this.toTimeStamp = timestamp
                sessionID = null
            }
            ImMessageSender.getInstance().sendRequest(request)
        }

        @JvmStatic
        fun requestTargetHistory(history: Long, group: Boolean, target: String) {
            if (!ChatState.debugEnabled) return
            val request = WSHistoryFetchRequest().apply {
                sessionID = null
                // For a group, target is parsed as the group id, with -1 if it does not parse, and
                // toUser stays unset; otherwise target becomes the user and groupId is -1.
                if (group) {
                    groupId = try {
                        target.toLong()
                    } catch (e: Exception) {
                        -1L
                    }
                } else {
                    this.toUser = target
                    setGroupId(-1)
                }
                timeStamp = PreferenceDataManager.getAdjustedTime()
                toTimeStamp = if (history > 0) history else PreferenceDataManager.getAdjustedTime()
            }
            ImMessageSender.getInstance().sendRequest(request)
        }

        @JvmStatic
        fun getExecutor(): ThreadPoolExecutor {
            var executor = executor
            if (executor == null) {
                // A single thread with an unbounded queue runs tasks one at a time in submission
                // order. Because core timeout is allowed, the thread exits after 10 idle seconds
                // and a new one starts with the next task.
                executor = ThreadPoolExecutor(
                    1,
                    1,
                    10L,
                    java.util.concurrent.TimeUnit.SECONDS,
                    java.util.concurrent.LinkedBlockingQueue(),
                    AppPoolThreadFactory(3)
                )
                executor.allowCoreThreadTimeOut(true)
                this.executor = executor
            }
            return executor
        }

        @JvmStatic
        fun compareFloats(l: Long, l2: Long): Int {
            // The high 32 bits hold a float's bits and the low 32 bits hold a flag. A nonzero flag
            // ranks first, so low words 1 against 0 give -1. With equal flags the floats are
            // compared by the sign of their difference: 1.5 against 2.0 gives -1, and a NaN
            // difference gives 0.
            val i = (l and 0xFFFFFFFF).toInt() != 0
            if (i != ((l2 and 0xFFFFFFFF).toInt() != 0)) {
                return if (i) -1 else 1
            }
            return kotlin.math.sign(
                Float.fromBits((l shr 32).toInt()) - Float.fromBits((l2 shr 32).toInt())
            ).toInt()
        }
    }
}
