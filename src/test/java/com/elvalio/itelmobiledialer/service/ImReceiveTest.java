package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.util.MessageSender;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * Receiving chat over the IM websocket as the app joins it: the dialer service runs, its task builds
 * the websocket manager (DialerServiceTask mode 0) and registers the service as its listener, and the
 * manager's event reader is handed each frame as the IM server sends it. The socket under the manager
 * keeps what the app sends back, in place of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ImReceiveTest {

    private static final String ME = "8801700000001";
    private static final String BUDDY = "8801710000002";
    private static final String OTHER_BUDDY = "8801710000003";
    private static final String GROUP_MEMBER = "8801710000004";
    private static final String RECEIVER = "8801710000005";

    /** The socket under WebSocketManager: every frame the app sends is kept, in order. */
    static final class Wire extends WebSocketSignallingManager {
        final LinkedBlockingQueue<JSONObject> sent = new LinkedBlockingQueue<>();

        Wire() {
            super(new Handler(Looper.getMainLooper()), null, ME, "pw");
        }

        @Override public void connect(String wsUrl) { }
        @Override public void disconnect(boolean waitForComplete) { }
        @Override public void register(String number, String imei, String password) { }
        @Override public void send(JSONObject json) { sent.add(json); }
    }

    private ServiceController<DialerService> service;
    private WebSocketManager manager;
    private Wire wire;

    @Before
    public void startService() throws Exception {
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
        manager = DialerService.webSocketManager;
        assertNotNull("the service built no websocket manager", manager);
        wire = new Wire();
        manager.setWsCallManager(wire);
    }

    @After
    public void stopService() {
        service.destroy();
        ImMessageSender.getInstance().webSocketManager = null;
        DialerService.webSocketManager = null;
    }

    @Test
    public void aTextFromABuddyIsStoredCountedAndAcknowledged() throws Exception {
        receive(textFrame(BUDDY, "im-1", 0, "hello from the server"));

        JSONObject ack = delivered("im-1");
        assertEquals(-1L, ack.getLong("gid"));
        Message stored = MessageRepo.get().getMessageByCallId("im-1");
        assertNotNull("the message was not stored", stored);
        assertEquals("hello from the server", stored.content);
        assertEquals(BUDDY, stored.number);
        assertEquals(1, MessageRepo.get().getViewableSingleMessageCount(BUDDY));
    }

    @Test
    public void aRepeatedFrameIsKeptOnceAndALaterEditReplacesTheText() throws Exception {
        receive(textFrame(OTHER_BUDDY, "im-2", 0, "first"));
        delivered("im-2");

        // the server sends the same message again: only acknowledged
        receive(textFrame(OTHER_BUDDY, "im-2", 0, "sent again"));
        delivered("im-2");
        assertEquals("first", MessageRepo.get().getMessageByCallId("im-2").content);

        // an edit (edit count 1) takes the place of the text
        receive(textFrame(OTHER_BUDDY, "im-2", 1, "edited"));
        delivered("im-2");
        assertEquals("edited", MessageRepo.get().getMessageByCallId("im-2").content);
        assertEquals(1, MessageRepo.get().getViewableSingleMessageCount(OTHER_BUDDY));
    }

    @Test
    public void aGroupTextIsStoredInItsGroupsChat() throws Exception {
        JSONObject frame = textFrame(GROUP_MEMBER, "im-3", 0, "hello group");
        frame.put("gid", 77);
        receive(frame);

        assertEquals(77L, delivered("im-3").getLong("gid"));
        Message stored = MessageRepo.get().getMessageByCallId("im-3");
        assertEquals("hello group", stored.content);
        assertEquals("77", stored.groupId);
        assertEquals(GROUP_MEMBER, stored.number);
        assertEquals(1, MessageRepo.get().getViewableGroupMessageCount("77"));
    }

    @Test
    public void aSentTextIsMarkedTakenThenDeliveredThenSeen() throws Exception {
        MessageSender chat = new MessageSender();
        chat.target = RECEIVER;
        chat.sendRawText("are you there");
        String id = sent(f -> f.optInt("type") == 100 && RECEIVER.equals(f.optString("to"))).getString("msgId");

        // the server took it
        receive(new JSONObject().put("rType", 100).put("sts", 200).put("msgId", id));
        assertEquals(100, statusOf(id, 100));

        // the receiver's phone got it, then the receiver read it: each is applied, then confirmed
        receive(new JSONObject().put("type", 102).put("from", RECEIVER).put("to", ME).put("msgId", id)
                .put("sub", "delivered").put("mdTime", 1_700_000_001_000L));
        sent(f -> f.optInt("rType") == 102 && id.equals(f.optString("msgId")) && "delivered".equals(f.optString("sub")));
        assertEquals(200, MessageRepo.get().getMessageByCallId(id).deliveryStatus);
        receive(new JSONObject().put("type", 102).put("from", RECEIVER).put("to", ME).put("msgId", id)
                .put("sub", "seen").put("msTime", 1_700_000_002_000L));
        sent(f -> f.optInt("rType") == 102 && id.equals(f.optString("msgId")) && "seen".equals(f.optString("sub")));
        assertEquals(3210, MessageRepo.get().getMessageByCallId(id).deliveryStatus);
    }

    @Test
    public void aRefusedSignInTellsTheUserWhy() throws Exception {
        receive(new JSONObject().put("rType", 0).put("sts", 401).put("desc", "wrong password"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Login failed wrong password", ShadowToast.getTextOfLatestToast());
    }

    /** A plain text from a buddy to this user, as the IM server pushes it (type 100). */
    private static JSONObject textFrame(String from, String msgId, int editCount, String text) throws Exception {
        JSONObject body = new JSONObject().put("type", 5001).put("text", text);
        return new JSONObject()
                .put("type", 100)
                .put("from", from)
                .put("to", ME)
                .put("msgId", msgId)
                .put("ecnt", editCount)
                .put("ts", 1_700_000_000_000L)
                .put("msg", new JSONObject().put("to", ME).put("msgData", body));
    }

    private void receive(JSONObject frame) {
        WebSocketManager.Companion.handleMessage(manager, frame.toString());
    }

    /** The next "delivered" status the app sends for the message. */
    private JSONObject delivered(String msgId) throws Exception {
        return sent(f -> "delivered".equals(f.optString("sub")) && msgId.equals(f.optString("msgId")));
    }

    /** The next frame the app sends that matches; other frames are passed over. */
    private JSONObject sent(Predicate<JSONObject> wanted) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            JSONObject frame = wire.sent.poll(100, TimeUnit.MILLISECONDS);
            if (frame != null && wanted.test(frame)) {
                return frame;
            }
        }
        throw new AssertionError("the app did not send the frame waited for");
    }

    /** The stored delivery status of the message once it is the one expected, or as it stands after 10 s. */
    private int statusOf(String msgId, int expected) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        int status = MessageRepo.get().getMessageByCallId(msgId).deliveryStatus;
        while (status != expected && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            status = MessageRepo.get().getMessageByCallId(msgId).deliveryStatus;
        }
        return status;
    }
}
