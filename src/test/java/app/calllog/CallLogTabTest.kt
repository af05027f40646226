package app.calllog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.TaskRunner
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogListFragment
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.mapper.CallLogEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/** The dashboard's Call log tab lists a finished call recorded the way the dialer posts it (TaskRunner kind 18). */
@RunWith(RobolectricTestRunner::class)
class CallLogTabTest {

    private fun onWorker(block: () -> Unit) {
        val thread = Thread(block)
        thread.start()
        thread.join()
    }

    @Test
    fun theCallLogTabListsARecordedCallAndHidesItsEmptyView() {
        val entry = CallLogEntry()
        entry.callID = "tab-1"
        entry.number = "8801711000091"
        entry.type = 0
        entry.time = 1_000
        entry.duration = 30_000
        onWorker { AppDatabase.get().clearAllTables(); TaskRunner(entry, 18).run() }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = CallLogListFragment.newInstance(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        val end = System.currentTimeMillis() + 20_000
        while (tab.adapter.itemCount == 0 && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(1, tab.adapter.itemCount)
        assertEquals(View.GONE, tab.binding.emptyView.visibility)
    }
}
