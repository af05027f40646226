package app.calllog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsAdapter
import app.common.constants.FeatureFlags
import app.dispatch.TaskRunner
import com.solnetro.base.data.api.call_log.CallLogFetchingApi
import com.elvalio.itelmobiledialer.service.firebase.PushHandlerKT
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogBackgroundTask
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.entities.Contact
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup
import com.solnetro.base.data.db.mapper.CallLogEntry
import com.solnetro.base.data.db.repo.CallLogRepo
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

/**
 * The call log as the app keeps it: a finished call is recorded the way the dialer posts it
 * (TaskRunner kind 18), a missed call also the way its push records it, and the recents screen
 * lists the log through the paged query that CallLogGroupItems asks CallLogRepo for.
 */
@RunWith(RobolectricTestRunner::class)
class CallLogListTest {

    private val outgoing: Short = 0
    private val incoming: Short = 1
    private val missed: Short = 2

    @Before
    fun emptyTheLog() {
        FeatureFlags.fetchMissedCallLogFromServer = false
        onWorker { AppDatabase.get().clearAllTables() }
    }

    /** Room refuses the main thread, which is the test's; the app writes from its executor. */
    private fun <T> onWorker(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    private fun record(callId: String, number: String, type: Short, time: Long) {
        val entry = CallLogEntry()
        entry.callID = callId
        entry.number = number
        entry.type = type
        entry.time = time
        entry.duration = if (type == missed) 0 else 30_000
        onWorker { TaskRunner(entry, 18).run() }
    }

    /** One page of the list; a source that a write invalidated is made again, as the Pager does. */
    private fun list(filter: String, missedOnly: Boolean, grouped: Boolean): List<QueryItemCallLogListAsGroup> {
        repeat(10) {
            val source = CallLogRepo.get().getPagedCallLog(filter, missedOnly, grouped)
            val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 100, false)) }
            if (page is PagingSource.LoadResult.Page) return page.data
        }
        throw AssertionError("the call log's paging source stayed invalid")
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("never came: $what")
    }

    /** One call of the server's call history (its CDR), as CallLogFetchingApi reads it. */
    private fun cdr(callId: String, number: String, seconds: Int, cost: String, account: Int, at: Long): JSONObject =
        JSONObject().put("callID", callId).put("dialed_no", number).put("callerID", number)
            .put("duration", seconds.toString()).put("call_cost", cost).put("connectTimestamp", at.toString())
            .put("si", "").put("region", "").put("cdrID", "cdr-$callId").put("callType", account.toString())

    private fun history(vararg cdrs: JSONObject): String = JSONObject().put("cdrs", JSONArray(cdrs.toList())).toString()

    @Test
    fun callsTheServersHistoryReportsAreRecordedOnceWithTheirKindLengthAndCost() {
        CallLogFetchingApi.handleResponse(history(cdr("srv-1", "8801811000002", 75, "1.5", 0, 5_000)), outgoing)
        CallLogFetchingApi.handleResponse(history(cdr("srv-2", "8801711000001", 0, "0", 2, 6_000)), incoming)
        waitFor("both calls") { onWorker { CallLogRepo.get().all }.size == 2 }
        CallLogFetchingApi.handleResponse(history(cdr("srv-1", "8801811000002", 80, "1.6", 0, 5_000)), outgoing)
        waitFor("the second report of srv-1") {
            onWorker { CallLogRepo.get().all }.any { it.callId == "srv-1" && it.duration == 80_000 }
        }

        val rows = onWorker { CallLogRepo.get().all }.associateBy { it.callId }
        assertEquals(setOf("srv-1", "srv-2"), rows.keys)
        val paid = rows["srv-1"]!!
        assertEquals(0, paid.callLogType)
        assertEquals("8801811000002", paid.number)
        assertEquals(1, paid.callType)
        assertEquals(1.6 / 80_000, paid.callRate, 1e-12)
        assertEquals(5_000L, paid.date.time)
        val missedVideo = rows["srv-2"]!!
        assertEquals(2, missedVideo.callLogType)
        assertEquals("8801711000001", missedVideo.number)
        assertTrue(missedVideo.isVideoCall)
    }

    @Test
    fun finishedCallsAreListedNewestFirstWithARunOfOneNumberAsOneRow() {
        record("a1", "8801711000001", outgoing, 1_000)
        record("a2", "8801711000001", incoming, 2_000)
        record("b3", "8801811000002", outgoing, 3_000)
        record("a4", "8801711000001", missed, 4_000)

        val rows = list("", missedOnly = false, grouped = true)

        assertEquals(listOf("a4", "b3", "a2"), rows.map { it.callId })
        assertEquals(listOf(1, 1, 2), rows.map { it.count })
        assertEquals(2, rows[0].callLogType)
        assertEquals(listOf("a4", "b3", "a2", "a1"), list("", missedOnly = false, grouped = false).map { it.callId })
    }

    @Test
    fun aCallRecordedLateJoinsTheRunItFallsInto() {
        record("b1", "8801811000002", outgoing, 1_000)
        record("a3", "8801711000001", outgoing, 3_000)
        record("a2", "8801711000001", incoming, 2_000)

        val rows = list("", missedOnly = false, grouped = true)

        assertEquals(listOf("a3", "b1"), rows.map { it.callId })
        assertEquals(listOf(2, 1), rows.map { it.count })
    }

    @Test
    fun theMissedTabCountsOnlyMissedCallsAndTakesThoseOfAPush() {
        record("a1", "8801711000001", missed, 1_000)
        record("a2", "8801711000001", incoming, 2_000)
        val push = JSONObject().put("CallID", "push-1").put("number", "8801711000001").put("video", "1")
        onWorker { PushHandlerKT.handleMissedCallPush(push) }

        val rows = list("", missedOnly = true, grouped = true)

        assertEquals(1, rows.size)
        assertEquals("push-1", rows[0].callId)
        assertEquals(2, rows[0].count)
        assertTrue(rows[0].isVideoCall)
        assertEquals(listOf("push-1", "a1"), list("", missedOnly = true, grouped = false).map { it.callId })
    }

    @Test
    fun searchFindsACallByItsContactsNameOrByPartOfTheNumber() {
        val alice = Contact.newBuilder().setContact_id("1").setLookUpKey("content://lookup/1").setName("Alice")
            .setNumber("01711000001").setProcessedNumber("8801711000001").setPhoneNumber("01711000001").build()
        onWorker { AppDatabase.get().contactDao().insertAll(listOf(alice)) }
        record("a1", "8801711000001", outgoing, 1_000)
        record("b2", "8801811000002", incoming, 2_000)

        val byName = list("Ali", missedOnly = false, grouped = true)
        val byNumber = list("1811", missedOnly = false, grouped = true)

        assertEquals(listOf("a1"), byName.map { it.callId })
        assertEquals("Alice", byName[0].name)
        assertEquals(listOf("b2"), byNumber.map { it.callId })
        assertEquals("8801811000002", byNumber[0].name)
        assertTrue(list("999", missedOnly = false, grouped = true).isEmpty())
    }

    @Test
    fun deletingFromTheMissedTabHidesOnlyTheRunsMissedCallsAndFromAllCallsTheWholeRun() {
        record("a1", "8801711000001", missed, 1_000)
        record("a2", "8801711000001", incoming, 2_000)
        record("b3", "8801811000002", outgoing, 3_000)

        onWorker { CallLogBackgroundTask("a1", CallLogBackgroundTask.TYPE_DELETE_MISSED_WITH_CONSECUTIVE).run() }

        assertTrue(list("", missedOnly = true, grouped = true).isEmpty())
        assertEquals(listOf("b3", "a2"), list("", missedOnly = false, grouped = true).map { it.callId })

        onWorker { CallLogBackgroundTask("a2", CallLogBackgroundTask.TYPE_DELETE_ALL_WITH_CONSECUTIVE).run() }

        assertEquals(listOf("b3"), list("", missedOnly = false, grouped = true).map { it.callId })
    }

    @Test
    fun theContactDetailsListTheCallsWithTheContactUnderCallHistory() {
        record("a1", "8801711000001", outgoing, 1_000)
        record("a2", "8801711000001", incoming, 2_000)
        record("b3", "8801811000002", outgoing, 3_000)
        record("a4", "8801711000001", missed, 4_000)

        val details = Robolectric.buildActivity(ContactDetailsActivity::class.java,
            Intent().putExtra("keyNumber", "8801711000001")).setup().get()
        // a row each, laid out
        waitFor("the contact's three calls under Call history") {
            shadowOf(Looper.getMainLooper()).idle()
            views(details.window.decorView).any { it is RecyclerView && it.adapter is CallLogDetailsAdapter && it.childCount == 3 }
        }
    }

    @Test
    fun theContactDetailsOpenedAgainShowTheDayOverTheFirstCall() {
        record("a1", "8801711000001", outgoing, 1_000)
        val headers = (1..2).map {
            val details = Robolectric.buildActivity(ContactDetailsActivity::class.java,
                Intent().putExtra("keyNumber", "8801711000001")).setup().get()
            var list: RecyclerView? = null
            waitFor("the contact's call under Call history") {
                shadowOf(Looper.getMainLooper()).idle()
                list = views(details.window.decorView).firstOrNull { it is RecyclerView && it.adapter is CallLogDetailsAdapter && it.childCount == 1 } as RecyclerView?
                list != null
            }
            (list!!.adapter as CallLogDetailsAdapter).snapshot()[0]!!.dateHeaderVisibility
        }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), headers)
    }

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }
}
