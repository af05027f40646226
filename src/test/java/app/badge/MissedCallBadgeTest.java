package app.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialer.tasks.IconCountReceiver;
import app.dispatch.TaskRunner;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.solnetro.base.data.db.mapper.CallLogEntry;
import com.solnetro.base.im.broadCastChat.BroadCastChatListActivity;
import com.solnetro.base.im.chatList.ChatListFragment;
import com.solnetro.base.other.MissedCallCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A missed call, recorded as the dialer posts a finished call (TaskRunner kind 18), counts on the
 * badges: the counter that the dashboard's tab reads goes up, and the dashboard signal reaches the
 * app icon's receiver; an answered call counts nothing. A missed voice call's Chats row reads "Missed audio call".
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

    @Test
    public void aMissedVoiceCallReadsMissedAudioCallOnTheChatsRow() throws Exception {
        record("missed-voice-1", (short) 2);
        Fragment chats = ChatListFragment.getInstance(0); // the Chats tab's list, on a screen of the app
        Robolectric.buildActivity(BroadCastChatListActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, chats).commitNow();
        RecyclerView rows = chats.requireView().findViewById(R.id.list);
        ImStandIn.waitFor(() -> rows.getChildCount() > 0
                && "Missed audio call".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tvMessage)).getText()));
    }

    /** A (voice) call's log entry, written off the main thread as the app's executor does. */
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
