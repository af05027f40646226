package com.solnetro.base.im.theWindow;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.widget.EditText;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** A text typed in the chat window of an SMS chat goes out as an SMS and is kept in the SMS history. */
@RunWith(RobolectricTestRunner.class)
public class SmsSendTest {

    private static final String ME = "8801760000001";
    private static final String TO = "8801760000002";

    private ServiceController<DialerService> service;
    private ActivityController<ChatWindowActivity> chat;

    @After
    public void close() {
        ImStandIn.stop(service, chat);
    }

    @Test
    public void aTypedSmsIsKeptInTheSmsHistory() throws Exception {
        ImStandIn.store(ME, "pw-me");
        service = ImStandIn.signIn(ME, "pw-me");
        Application app = RuntimeEnvironment.getApplication();
        chat = Robolectric.buildActivity(ChatWindowActivity.class,
                ChatWindowActivity.createChatIntent(app, TO, null).putExtra("KEY_IS_SMS_CHAT", true)).setup();

        ((EditText) chat.get().findViewById(R.id.etMessage)).setText("by sms");
        chat.get().findViewById(R.id.ivSend).performClick();

        // the SMS history is the stored messages of the SMS types (3 sent, 4 received, 5 failed)
        String[] sms = ImStandIn.waitFor(() -> {
            try (Cursor c = AppDatabase.get().query(new SimpleSQLiteQuery(
                    "SELECT number, messagetype FROM messages WHERE messagecontent LIKE ?", new Object[]{"%by sms%"}))) {
                return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1)} : null;
            }
        });
        assertEquals(TO, sms[0]);
        assertEquals("3", sms[1]);
    }
}
