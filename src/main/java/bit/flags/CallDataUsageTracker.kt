/*
 * Keeps per-call byte totals in Bundles keyed by call ID, through one lazily created shared
 * instance. recordTraffic adds each packet to the upload total. Depending on flags read once at
 * construction, it also queues a progress log task and samples throughput. takeTraffic returns
 * both totals for a call and removes them. Speed sampling keeps the last call ID, time and totals
 * in fields, so it follows one call at a time.
 */
package bit.flags

import android.os.Bundle
import android.util.Pair
import app.support.AppUtilityHub
import app.util2.StackDumper
import com.elvalio.itelmobiledialer.media.enhance.EnhanceFlags
import com.elvalio.itelmobiledialer.media.enhance.SdkTaskRunner

class CallDataUsageTracker {
    val uploadBytes = Bundle()
    val downloadBytes = Bundle()
    /**
     * The flags are read once when the instance is created, so later changes in EnhanceFlags do
     * not affect this instance.
     */
    val progressNotifyEnabled = EnhanceFlags.isNonZero(EnhanceFlags.flagEighth)
    /**
     * These combined bits are passed to ChatUtils.formatFileSize by both log tasks.
     */
    val flags = FlagBits.flagTwo or FlagBits.flagFour or FlagBits.flagThree
    val bytesTrackingEnabled = EnhanceFlags.isNonZero(EnhanceFlags.flagSeventh)
    val speedTrackingEnabled = EnhanceFlags.isNonZero(EnhanceFlags.flagNinth)

    var lastSampleTime: Long = 0
    var currentCallId: String = ""
    var lastUploadBytes: Long = 0
    var lastDownloadBytes: Long = 0
    val minIntervalMillis: Long = 1000

    companion object {
        @JvmField
        val instanceLock: Any = AppUtilityHub()

        @JvmField
        var instance: CallDataUsageTracker? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CallDataUsageTracker {
            // Creation happens at most once, under instanceLock.
            synchronized(instanceLock) {
                if (instance == null) {
                    instance = CallDataUsageTracker()
                }
                return instance!!
            }
        }
    }

    fun recordTraffic(byteCount: Int, callId: String) {
        // Each recorded packet is counted with 28 extra bytes
        val totalBytes = byteCount.toLong() + 28
        val currentUploadBytes = uploadBytes.getLong(callId, 0) + totalBytes
        uploadBytes.putLong(callId, currentUploadBytes)
        if (progressNotifyEnabled) {
            SdkTaskRunner.defaultPair.getInstance()?.execute(ProgressLogTask(callId, byteCount, this, 1))
        }
        if (speedTrackingEnabled) {
            updateSpeed(callId)
        }
    }

    fun takeTraffic(callId: String): Pair<Long, Long> {
        StackDumper.dumpStackTrace()
        // A call with no recorded total reads as -1 rather than zero. Removing the entries means a
        // later call with the same ID starts again from zero.
        val uploadTotal = uploadBytes.getLong(callId, -1)
        val downloadTotal = downloadBytes.getLong(callId, -1)
        uploadBytes.remove(callId)
        downloadBytes.remove(callId)
        return Pair(uploadTotal, downloadTotal)
    }

    fun updateSpeed(callId: String) {
        // A new call ID only resets the baselines and is remembered. Its first speed sample comes
        // on a later call.
        if (callId != currentCallId) {
            lastUploadBytes = 0
            lastDownloadBytes = 0
            currentCallId = callId
            return
        }
        val now = System.currentTimeMillis()
        val delta = now - lastSampleTime
        // Samples at most once per second. Example: 5000 more bytes than the last sample over 2000
        // ms gives 2500 bytes per second.
        if (delta > minIntervalMillis) {
            lastSampleTime = now
            val uploadTotal = uploadBytes.getLong(callId, 0)
            val downloadTotal = downloadBytes.getLong(callId, 0)
            val uploadSpeed = (uploadTotal - lastUploadBytes) * 1000 / delta
            val downloadSpeed = (downloadTotal - lastDownloadBytes) * 1000 / delta
            lastUploadBytes = uploadTotal
            lastDownloadBytes = downloadTotal
            SdkTaskRunner.defaultPair.getInstance()?.execute(NetworkSpeedLogTask(callId, uploadSpeed, this, downloadSpeed))
        }
    }
}
