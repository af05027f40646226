package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogListAdapter;
import com.solnetro.base.data.db.mapper.CallLogEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.TaskRunner;
import standin.Servers;
import standin.Store;
import start.Phone;
import start.Provisioning;

/**
 * The Call log tab, with more rows than fit, shows a new call's row at its top right after the call (it kept
 * showing the rows it showed, the new one above them).
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogNewRowOnTopTest {

    @Test
    public void aNewCallsRowShowsAtTheTopOfAFullTab() throws Exception {
        Store store = Servers.startIfNotRunning();
        store.createAccount("8801711000801", "pw801");
        Phone phone = new Phone();
        phone.launch();
        phone.step("open " + LoginActivity.class.getName())
                .step("type etPhoneNumber 8801711000801").step("type etPassword pw801").step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("click Allow").step("wait 20");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 15; i++) endedCall("88017110008" + (10 + i), now - (20 - i) * 60_000L);
        phone.step("wait 3").step("click Call log").step("wait 3");
        RecyclerView list = callLogList(phone.shown().getWindow().getDecorView());
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));

        endedCall("8801711000899", now);
        String top = "";
        for (int i = 0; i < 20 && !top.equals("8801711000899"); i++) {
            phone.step("wait 0.5");
            int position = list.getChildAdapterPosition(list.getChildAt(0));
            CallLogListAdapter adapter = (CallLogListAdapter) list.getAdapter();
            top = position == RecyclerView.NO_POSITION ? "" : adapter.peek(position).number;
        }
        assertEquals("8801711000899", top);
    }

    /** The shown call log list (the all-calls page). */
    private static RecyclerView callLogList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof CallLogListAdapter && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = callLogList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A placed call to the number, as the dialer posts it when the call ends. */
    private static void endedCall(String number, long time) throws InterruptedException {
        CallLogEntry entry = new CallLogEntry();
        entry.callID = "ended-" + System.nanoTime();
        entry.number = number;
        entry.type = 0;
        entry.time = time;
        entry.duration = 30_000;
        Thread writer = new Thread(new TaskRunner(entry, 18));
        writer.start();
        writer.join();
    }
}
