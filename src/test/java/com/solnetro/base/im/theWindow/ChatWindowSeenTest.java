package com.solnetro.base.im.theWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.imbackend.ChatOverWebSocketTest;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;


/**
 * Seen receipts from the chat screen: a text from a buddy comes in over the IM websocket, the user opens
 * the chat with the buddy, and the chat's message rows send the server a "seen" for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWindowSeenTest {

    private static final String ME = ChatOverWebSocketTest.ME;
    private static final String BUDDY = "8801700000041";

    private ServiceController<DialerService> service;
    private ActivityController<ChatWindowActivity> chat;

    @After
    public void close() {
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        ImMessageSender.getInstance().webSocketManager = null;
        DialerService.webSocketManager = null;
    }

    @Test
    public void openingTheChatSendsSeenForTheBuddysText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        PreferenceDataManager.setUserName(ME);
        PreferenceDataManager.setUserPassword("pw");
        ImMessageSender.getInstance().webSocketManager = null;
        service = Robolectric.buildService(DialerService.class).create();
        // the service's start task builds the websocket manager, and hands it to the chat's sender last
        for (int i = 0; i < 200 && ImMessageSender.getInstance().webSocketManager == null; i++) {
            Thread.sleep(50);
        }
        WebSocketManager manager = DialerService.webSocketManager;
        ChatOverWebSocketTest.Wire wire = new ChatOverWebSocketTest.Wire();
        manager.setWsCallManager(wire);

        JSONObject body = new JSONObject().put("type", 5001).put("text", "read me");
        WebSocketManager.Companion.handleMessage(manager, new JSONObject().put("type", 100).put("from", BUDDY)
                .put("to", ME).put("msgId", "im-seen-1").put("ecnt", 0).put("ts", 1_700_000_000_000L)
                .put("msg", new JSONObject().put("to", ME).put("msgData", body)).toString());
        sent(wire, f -> "delivered".equals(f.optString("sub")) && "im-seen-1".equals(f.optString("msgId")));

        chat = Robolectric.buildActivity(ChatWindowActivity.class,
                ChatWindowActivity.createChatIntent(app, BUDDY, null)).setup();

        JSONObject seen = sent(wire, f -> "seen".equals(f.optString("sub")));
        assertEquals("im-seen-1", seen.getString("msgId"));
    }

    /** The next frame the app sends that matches; other frames are passed over. */
    private static JSONObject sent(ChatOverWebSocketTest.Wire wire, Predicate<JSONObject> wanted) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            JSONObject frame = wire.sent.poll(50, TimeUnit.MILLISECONDS);
            if (frame != null && wanted.test(frame)) {
                return frame;
            }
        }
        assertNotNull("the app sent no such frame", null);
        return null;
    }
}
