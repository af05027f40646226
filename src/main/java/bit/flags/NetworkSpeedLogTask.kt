/*
 * Logs one speed sample for a call, formatting the upload rate and then the download rate with the
 * tracker's format flags.
 */
package bit.flags

import com.elvalio.logger.Timber
import app.util3.ChatUtils

class NetworkSpeedLogTask(val callId: String, val uploadSpeed: Long, val owner: CallDataUsageTracker, val downloadSpeed: Long) : Runnable {

    override fun run() {
        "EnhanceLog NetworkSpeedForCall $callId : ${ChatUtils.formatFileSize(uploadSpeed, owner.flags)} | ${ChatUtils.formatFileSize(downloadSpeed, owner.flags)}".also { Timber.Forest.a(it) }
    }
}
