/*
 * One Function type serves many conversions, and the kind chosen at construction picks the
 * conversion apply performs on its untyped input. Several kinds ignore the value and return a
 * constant. The others look up a video encoder by MIME type, map stored work specs to work info,
 * or turn call logs into detail items. A kind outside 0 to 10 returns null.
 */
package androidx.camera.camera2.internal

import android.hardware.camera2.TotalCaptureResult
import androidx.arch.core.util.Function
import androidx.camera.video.internal.encoder.VideoEncoderConfig
import androidx.camera.video.internal.encoder.VideoEncoderInfoImpl
import androidx.work.impl.model.WorkSpec
import com.solnetro.base.data.db.entities.callLog.CallLog
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsItem
import java.util.ArrayList
import java.util.HashSet
import java.util.UUID

class TaggedMapping(val kind: Int) : Function<Any?, Any?> {
    /**
     * Each branch's cast throws ClassCastException on a wrong input type, even in branches that
     * then discard the value.
     */
    override fun apply(o: Any?): Any? = when
    (kind) {
        // Kinds 0, 1, 3, 4 and 5 return true, null, false, false and null whatever value arrives.
        0 -> {
            val grantResult = o as Void?
            true
        }
        1 -> {
            o as TotalCaptureResult?
            null
        }
        2 -> {
            @Suppress("UNCHECKED_CAST")
            o as List<Boolean>
            // Yields true when any element is true; an empty list gives false.
            o.contains(true)
        }
        3 -> {
            o as TotalCaptureResult?
            false
        }
        4 -> {
            o as TotalCaptureResult?
            false
        }
        5 -> {
            o as List<*>?
            null
        }
        // A null config throws at the non-null assertion before any lookup.
        6 -> {
            // An encoder that can't be found is logged and turned into null, so callers get null
            // instead of an exception.
            val encoderConfig = o as VideoEncoderConfig?
            VideoEncoderInfoImpl.FINDER.find(encoderConfig!!.mimeType)
        }
        // Maps each stored work spec to the public work info
        7 -> {
            // A null list yields null, not an empty list.
            @Suppress("UNCHECKED_CAST")
            (o as List<WorkSpec.WorkInfoPojo>?)?.map { workSpec -> workSpec.toWorkInfo() }
        }
        8 -> {
            @Suppress("UNCHECKED_CAST")
            o as List<CallLog>
            // The shared dateHeaderKeys set is emptied before mapping, so each call starts from an
            // empty set.
            CallLogDetailsItem.dateHeaderKeys.clear()
            var dataSet: ArrayList<CallLogDetailsItem?> = ArrayList<CallLogDetailsItem?>()
            // Output keeps input order, one item per call log.
            for (i in 0 until o.size) {
                val mapping = CallLogDetailsItem.fromCallLog(o[i])
                dataSet.add(mapping)
            }
            dataSet
        }
        // Kinds 9 and 10 perform the same mapping as kind 8.
        9 -> {
            @Suppress("UNCHECKED_CAST")
            o as List<CallLog>
            CallLogDetailsItem.dateHeaderKeys.clear()
            var dataSet: ArrayList<CallLogDetailsItem?> = ArrayList<CallLogDetailsItem?>()
            for (i in 0 until o.size) {
                val mapping = CallLogDetailsItem.fromCallLog(
                    o[i]
                )
                dataSet.add(mapping)
            }
            dataSet
        }
        10 -> {
            @Suppress("UNCHECKED_CAST")
            o as List<CallLog>
            CallLogDetailsItem.dateHeaderKeys.clear()
            var dataSet: ArrayList<CallLogDetailsItem?> = ArrayList<CallLogDetailsItem?>()
            for (i in 0 until o.size) {
                val mapping = CallLogDetailsItem.fromCallLog(
                    o[i]
                )
                dataSet.add(mapping)
            }
            dataSet
        }
        else -> {
            null
        }
    }
}
