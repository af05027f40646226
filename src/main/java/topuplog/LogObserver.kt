package topuplog

import androidx.lifecycle.Observer
import app.topup2.TopUpTask
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.topup.TopUpLog
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity

/**
 * Feeds the top-up history screen from the top-up log. Kind 0 takes every logged top-up and
 * lists it; kind 1 takes the ids of the top-ups still pending and asks the top-up server for
 * their status, whose answer updates the log.
 */
class LogObserver(private val activity: TopUpLogReportActivity, private val kind: Int) : Observer<List<Any?>> {
    override fun onChanged(value: List<Any?>) {
        if (kind == 0) {
            activity.logAdapter?.setLogs(value.filterIsInstance<TopUpLog>())
            activity.viewModel.isEmpty.value = value.isEmpty()
        } else {
            activity.logs = value.filterNotNull()
            if (activity.logs.isNotEmpty()) {
                Executor.ex(TopUpTask(activity, 1))
            }
        }
    }
}
