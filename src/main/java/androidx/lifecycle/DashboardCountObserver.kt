package androidx.lifecycle

import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity

/**
 * The dashboard's observer of its counts; [kind] 3 shows the number of chat windows with unseen
 * messages on the chat tab's badge (DashboardActivity.onTabChangedHook).
 */
class DashboardCountObserver(private val dashboard: DashboardActivity, private val kind: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        when (kind) {
            3 -> dashboard.onTabChangedHook(value ?: 0)
        }
    }
}
