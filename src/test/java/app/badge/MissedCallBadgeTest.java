package app.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import app.dialer.tasks.IconCountReceiver;
import app.dispatch.TaskRunner;

import com.solnetro.base.data.db.mapper.CallLogEntry;
import com.solnetro.base.other.MissedCallCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A missed call, recorded as the dialer posts a finished call (TaskRunner kind 18), counts on the
 * badges: the counter that the dashboard's tab reads goes up, and the dashboard signal reaches the
 * app icon's receiver; an answered call counts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MissedCallBadgeTest {

    @Test
    public void aMissedCallRaisesTheBadgeAndAnAnsweredOneDoesNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        record("answered-1", (short) 1);
        record("missed-1", (short) 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, MissedCallCounter.getMissedCallCount());
        Intent signal = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.elvalio.itelmobiledialer.dashboardintent".equals(sent.getAction())) signal = sent;
        }
        assertTrue("no dashboard signal", signal != null && signal.hasExtra("TYPE_MISSED_CALL_COUNT_SIGNAL"));
        boolean iconReceiver = false;
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(signal)) {
            iconReceiver |= receiver instanceof IconCountReceiver;
        }
        assertTrue("the app icon's badge receiver is not registered", iconReceiver);
    }

    /** A call's log entry, written off the main thread as the app's executor does. */
    private static void record(String callId, short type) throws InterruptedException {
        CallLogEntry entry = new CallLogEntry();
        entry.callID = callId;
        entry.number = "8801719003201";
        entry.type = type;
        entry.time = System.currentTimeMillis();
        Thread writer = new Thread(new TaskRunner(entry, 18));
        writer.start();
        writer.join();
    }
}
