/*
 * Logs a packet's size and the call's running total from the tracker when it runs. Mode 0 reads
 * the download Bundle and every other mode reads the upload Bundle.
 */
package bit.flags

import app.util3.ChatUtils
import com.elvalio.logger.Timber
import java.util.Locale

class ProgressLogTask(val callId: String, val deltaBytes: Int, val owner: CallDataUsageTracker, val mode: Int) : Runnable {

    override fun run() {
        val c = deltaBytes
        val tracker = owner
        when (mode) {
            0 -> {
                // %4d pads the packet size to at least four characters so the log columns line up.
                // A missing total is formatted from -1.
                Timber.Forest.a("EnhanceLog DownloadingForCall $callId : ${String.format(Locale.getDefault(), "%4d", c)} | ${ChatUtils.formatFileSize(tracker.downloadBytes.getLong(callId, -1), tracker.flags)}")
            }
            else -> {
                "EnhanceLog UploadingForCall     $callId : ${String.format(Locale.getDefault(), "%4d", c)} | ${ChatUtils.formatFileSize(tracker.uploadBytes.getLong(callId, -1), tracker.flags)}".also { Timber.Forest.a(it) }
            }
        }
    }
}
