package app.calllog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.TaskRunner
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogListFragment
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogViewHolder
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.mapper.CallLogEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/**
 * The dashboard's Call log tab lists a finished call recorded the way the dialer posts it (TaskRunner kind 18); a row
 * bound again in a holder that showed another call (a recycled or changed row) shows its own call.
 */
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

        entry.callID = "tab-2"
        entry.number = "8801711000092"
        entry.time = 3_000
        onWorker { TaskRunner(entry, 18).run() }
        while (tab.adapter.itemCount < 2 && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        tab.adapter.notifyDataSetChanged()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        val list = tab.binding.recyclerView
        assertEquals(2, list.childCount)
        for (i in 0 until list.childCount) {
            val holder = list.getChildViewHolder(list.getChildAt(i)) as CallLogViewHolder
            assertEquals(tab.adapter.peek(holder.bindingAdapterPosition)!!.number, holder.binding.numberText.text.toString())
        }
    }
}
