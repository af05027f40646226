/*
 * Compares two values of a kind chosen by the type code given at construction, casting both
 * arguments to that kind, so passing the wrong kind throws ClassCastException. Each branch stands
 * alone: some order by a numeric field, some by names or strings, and some delegate to a history
 * utility. Types 4 and 5, negatives and anything above 19 fall to the last branch, which orders
 * RtpFrame objects by sequence number like types 14 and 19.
 */
@file:OptIn(kotlin.uuid.ExperimentalUuidApi::class)

package androidx.camera.camera2.internal

import android.util.Size
import buffer.ByteWindow
import app.webrtc.rtp.RtpFrame
import com.solnetro.base.data.api.processor.HistoryEntry
import com.solnetro.base.data.api.processor.imhistory.IMHistoryFetchingUtil
import com.solnetro.base.data.api.topup.NameID
import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import kotlin.uuid.Uuid
import java.io.File

public class SortComparator(
    public val type: Int,
) : Comparator<Any> {
    public override fun compare(o1: Any?, o2: Any?): Int {
        when (type) {
            0 -> { // Size by area
                val first = o1 as Size
                val second = o2 as Size
                // Widths are widened to Long before multiplying so the area is computed in Long,
                // and signum folds the difference to -1, 0 or 1. For 1920x1080 (2073600) against
                // 1280x720 (921600) the result is 1.
                val area1 = first.getWidth().toLong() * first.getHeight()
                val area2 = second.getWidth().toLong() * second.getHeight()
                return java.lang.Long.signum(area1 - area2)
            }
            1 -> {
                val first = o1 as androidx.camera.core.impl.IntSortEntry
                val second = o2 as androidx.camera.core.impl.IntSortEntry
                val n1 = first.a
                val n2 = second.a
                return n1.compareTo(n2)
            }
            2 -> {
                val first = o1 as androidx.compose.runtime.PendingInvalidation
                val second = o2 as androidx.compose.runtime.PendingInvalidation
                val key1 = first.b
                val key2 = second.b
                return key1.compareTo(key2)
            }
            3 -> { // by y position, then by t()
                val node1 = o1 as androidx.compose.ui.node.PlacedNodeEntry
                val node2 = o2 as androidx.compose.ui.node.PlacedNodeEntry
                val depth1 = node1.A.r.y
                val depth2 = node2.A.r.y
                // Ties are detected with ==, so 0.0 and -0.0 count as equal and go to t(). Two NaN
                // values are not equal under ==, and Float.compare then returns 0 for them.
                return if (depth1 == depth2) {
                    val id1 = node1.t()
                    val id2 = node2.t()
                    id1.compareTo(id2)
                } else {
                    java.lang.Float.compare(depth1, depth2)
                }
            }
            6 -> { // HistoryEntry
                val e1 = o1 as HistoryEntry
                val e2 = o2 as HistoryEntry
                // The order is defined entirely by the utility's multipart comparison; type 8 does
                // the same with the other package's HistoryEntry and utility.
                return IMHistoryFetchingUtil.compareByMultipart(e1, e2)
            }
            // Lower-casing uses the default locale, so the order can change with the device
            // language.
            7 -> { // ContactListItem by lower-cased display name
                val item1 = o1 as ContactListItem
                val item2 = o2 as ContactListItem
                val name1 = item1.getDisplayName().lowercase(java.util.Locale.getDefault())
                val name2 = item2.getDisplayName().lowercase(java.util.Locale.getDefault())
                return name1.compareTo(name2)
            }
            8 -> { // HistoryEntry
                val e1 = o1 as com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryEntry
                val e2 = o2 as com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryEntry
                return com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchingUtil.compareByMultipart(e1, e2)
            }
            9 -> { // CrashlyticsReportPersistence
                val first = o1 as File
                val second = o2 as File
                // Latest session first: session ids sort by time, so names compare in reverse.
                return second.name.compareTo(first.name)
            }
            10 -> { // CrashlyticsReportPersistence
                val first = o1 as File
                val second = o2 as File
                // Oldest event first, by the event name without its priority suffix ("event" and a
                // ten-digit counter).
                return first.name.substring(0, 15).compareTo(second.name.substring(0, 15))
            }
            11 -> { // NameID
                val n1 = o1 as NameID
                val n2 = o2 as NameID
                val name1 = n1.name
                val name2 = n2.name
                // Plain String.compareTo is case-sensitive and compares by UTF-16 code unit, so
                // "Zed" sorts before "abc".
                return name1.compareTo(name2)
            }
            12 -> { // String
                val s1 = o1 as String
                val s2 = o2 as String
                return s1.compareTo(s2)
            }
            13 -> { // Uuid
                val n1 = o1 as Uuid
                val n2 = o2 as Uuid
                return n1.compareTo(n2)
            }
            14 -> {
                val f1 = o1 as RtpFrame
                val f2 = o2 as RtpFrame
                val f1Seq = f1.sequenceNumber
                val f2Seq = f2.sequenceNumber
                // Ascending by sequence number, returned as a raw difference: 5 against 9 gives
                // -4.
                return f1Seq - f2Seq
            }
            15 -> { // Pair by span (second - first)
                val r1 = o1 as Pair<*, *>
                val r2 = o2 as Pair<*, *>
                val length1 = (r1.second as Number).toInt() - (r1.first as Number).toInt()
                val length2 = (r2.second as Number).toInt() - (r2.first as Number).toInt()
                // The span is second minus first after converting both to Int. (2, 7) has span 5
                // and (1, 3) span 2, so the first pair sorts after with result 3. Both components
                // must be Number or the cast throws.
                return length1 - length2
            }
            16 -> { // ByteArray
                val a1 = o1 as ByteArray
                val a2 = o2 as ByteArray
                // Length decides first, so any shorter array sorts before a longer one whatever
                // its contents. Equal lengths compare byte by byte as signed values, so 0x7F (127)
                // sorts after 0x80 (-128). The first differing pair returns its difference, and
                // identical arrays return 0.
                if (a1.size == a2.size) {
                    var i = 0
                    while (true) {
                        if (i >= a1.size) return 0
                        val b1 = a1[i]
                        val b2 = a2[i]
                        val byteDiff = b1 - b2
                        if (byteDiff != 0) return byteDiff

                        ++i
                    }
                } else {
                    return a1.size - a2.size
                }
            }
            17 -> { // ByteWindow
                val w1 = o1 as ByteWindow
                val w2 = o2 as ByteWindow
                val mark1 = w1.mark
                val mark2 = w2.mark
                // Ascending by mark, returned as a raw difference; type 18 performs the same
                // comparison.
                return mark1 - mark2
            }
            18 -> { // ByteWindow
                val b1 = o1 as ByteWindow
                val b2 = o2 as ByteWindow
                val mark1 = b1.mark
                val mark2 = b2.mark
                return mark1 - mark2
            }
            19 -> {
                val f1 = o1 as RtpFrame
                val f2 = o2 as RtpFrame
                val f1Seq = f1.sequenceNumber
                val f2Seq = f2.sequenceNumber
                return f1Seq - f2Seq
            }
            else -> {
                val f1 = o1 as RtpFrame
                val f2 = o2 as RtpFrame
                val f1Seq = f1.sequenceNumber
                val f2Seq = f2.sequenceNumber
                return f1Seq - f2Seq
            }
        }
    }
}
