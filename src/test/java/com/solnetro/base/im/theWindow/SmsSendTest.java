package com.solnetro.base.im.theWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.widget.EditText;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.apputil.utils.DashboardUtil;
import com.solnetro.base.data.api.ApiResponse;
import com.solnetro.base.data.api.sms.SMSApiRepo;
import com.solnetro.base.data.db.AppDatabase;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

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

    /** The SMS history request retries with the server's new nonce and proves the password as md5(nonce + user + password). */
    @Test
    public void theSmsHistoryRequestProvesThePasswordWithTheServersNonce() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            boolean proved = query.contains("password=" + DashboardUtil.createMD5Password("n1", ME, "pw-me"));
            byte[] answer = (!query.contains("nonce=n1") ? "{\"statusCode\":110,\"nonce\":\"n1\"}"
                    : "{\"statusCode\":" + (proved ? 0 : 108) + ",\"data\":[],\"nonce\":\"\"}").getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        BillingApi.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Future<Object> last = Executors.newSingleThreadExecutor().submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.last((Flow<?>) new SMSApiRepo().smsHistoryRequest(ME, "pw-me", 2, cont), cont)));
        BillingStandIn.await(last::isDone);
        server.stop(0);
        assertTrue(last.get() instanceof ApiResponse.Success);
    }
}
