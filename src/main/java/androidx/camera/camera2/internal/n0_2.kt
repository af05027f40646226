package androidx.camera.camera2.internal

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.video.internal.encoder.InvalidConfigException
import androidx.work.WorkInfo.State
import com.solnetro.base.data.db.entities.callLog.CallLog
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsItem
import encoderinfo.EncoderInfoFactory
import logging.CameraLog
import mapping.MappingFunction
import scheduling.ScheduleCalculator
import java.util.ArrayList
import java.util.HashSet
import java.util.UUID

/**
 * One mapping whose behaviour is picked by kind; any kind outside 0..10 maps every input to null.
 */
class n0_2(val kind: Int) : MappingFunction {
    override fun apply(o: Any?): Any? = when
    (kind) {
        0 -> {
            // The input is only cast, so a non-null non-Void value throws; the result is always
            // true.
            val grantResult = o as Void?
            true
        }
        1 -> {
            o as TotalCaptureResult?
            null
        }
        // True if any element is true; an empty list gives false.
        2 -> {
            @Suppress("UNCHECKED_CAST")
            o as List<Boolean>
            o.contains(true)
        }
        3 -> {
            o as TotalCaptureResult?
            b1.g
            false
        }
        4 -> {
            o as TotalCaptureResult?
            d1_2.h
            false
        }
        5 -> {
            o as List<*>?
            androidx.camera.core.ImageCapture.z
            null
        }
        6 -> {
            // An InvalidConfigException is logged and turned into null, so callers get null
            // instead of an exception.
            val encoderConfig = o as androidx.camera.video.internal.encoder.d_2?
            try {
                EncoderInfoFactory.create(androidx.camera.video.internal.encoder.f0_2.D(encoderConfig), null)
            } catch (exception: InvalidConfigException) {
                CameraLog.warn(
                    "VideoEncoderInfoImpl",
                    "Unable to find a VideoEncoderInfoImpl", exception
                )
                null
            }
        }
        // Maps each stored work spec to the public work info
        7 -> {
            @Suppress("UNCHECKED_CAST")
            (o as List<androidx.work.impl.model.p_2>?)?.map { workSpec ->
                val progressList = workSpec.q
                // Only the first progress entry is used; an empty list falls back to
                // androidx.work.e.c.
                val progress = if (!progressList.isEmpty()) progressList[0] as androidx.work.e else androidx.work.e.c
                // UUID.fromString throws IllegalArgumentException if the stored id is not a valid
                // UUID string.
                val id = UUID.fromString(workSpec.a)
                val tags = HashSet(workSpec.p)
                val interval = workSpec.e
                // An interval of 0 yields no periodicity info.
                val periodicityInfo = if (interval != 0L) {
                    androidx.work.z_2(interval, workSpec.f)
                } else {
                    null
                }
                val runAttemptCount = workSpec.h
                val initialDelay = workSpec.d
                val state = workSpec.b
                // Only ENQUEUED work gets a computed next run time; every other state reports
                // Long.MAX_VALUE.
                val nextScheduleTime = if (state == State.ENQUEUED) {
                    androidx.work.impl.model.q_2.x
                    val isPeriodic = interval != 0L
                    // Inside this branch the state test is always true, so the first argument is
                    // just runAttemptCount > 0.
                    ScheduleCalculator.calculateNextRunTime(
                        state == State.ENQUEUED && runAttemptCount > 0,
                        runAttemptCount,
                        workSpec.i,
                        workSpec.j,
                        workSpec.k,
                        workSpec.l,
                        isPeriodic,
                        initialDelay,
                        workSpec.f,
                        interval,
                        workSpec.n
                    )
                } else {
                    Long.MAX_VALUE
                }
                androidx.work.a0_2(
                    id,
                    workSpec.b,
                    tags,
                    workSpec.c,
                    progress,
                    runAttemptCount,
                    workSpec.m,
                    workSpec.g,
                    initialDelay,
                    periodicityInfo,
                    nextScheduleTime,
                    workSpec.o
                )
            }
        }
        8 -> {
            @Suppress("UNCHECKED_CAST")
            o as List<CallLog>
            // dateHeaderKeys is shared and cleared before each rebuild, so keys from an earlier
            // list are not kept while fromCallLog runs.
            CallLogDetailsItem.dateHeaderKeys.clear()
            var dataSet: ArrayList<CallLogDetailsItem?> = ArrayList<CallLogDetailsItem?>()
            for (i in 0 until o.size) {
                val mapping = CallLogDetailsItem.fromCallLog(o[i])
                dataSet.add(mapping)
            }
            dataSet
        }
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
