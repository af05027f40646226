package topup

import com.solnetro.base.data.db.AppDatabase

/**
 * Stores the status that the top-up server reported for one logged top-up (the status check
 * broadcast of TopUpLogReportActivity queues one per answer entry).
 */
class TopUpStatusTask(val topUpId: Int, val statusId: Int) : Runnable {
    override fun run() {
        AppDatabase.get().topUpLogDao().updateTopUpLog(topUpId, statusId)
    }
}
