package com.elvalio.itelmobiledialer.imbackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.util.MessageSender;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager.WebSocketConnectionState;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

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

import app.dialer.tasks.DialerServiceTask;
import standin.Ports;
import standin.Servers;
import standin.Store;

/**
 * Chat over the IM stand-in as the app joins it: the dialer service's start task builds the websocket manager
 * and signs in to the IM server that provisioning names; the chat's sender sends; the other user is a second
 * phone on the same stand-in (ImPeer).
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    private static final String IM_URL = "ws://" + Ports.HOST + ":" + Ports.IM + "/";
    private static final String ME = "8801720000001";
    private static final String PEER = "8801720000002";
    private static final String MEMBER = "8801720000003";

    private Store store;
    private ServiceController<DialerService> service;
    private ImPeer peer;

    @Before
    public void signIn() throws Exception {
        store = Servers.startIfNotRunning();
        assertNotNull("the stand-in servers run in another program", store);
        store.createAccount(ME, "pw-me");
        store.createAccount(PEER, "pw-peer");
        store.createAccount(MEMBER, "pw-member");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        PreferenceDataManager.setUserName(ME);
        PreferenceDataManager.setUserPassword("pw-me");
        ImMessageSender.getInstance().webSocketManager = null;

        service = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 200 && ImMessageSender.getInstance().webSocketManager == null; i++) {
            Thread.sleep(50);
        }
        // what provisioning hands out as IM-Server; the service's task joins the IM websocket with it
        SIPProvider.getInstance().imServerInfo = new ByteArray(IM_URL);
        new DialerServiceTask(0, service.get()).run();
        long end = System.currentTimeMillis() + 15000;
        while (DialerService.webSocketManager.getState() != WebSocketConnectionState.REGISTERED
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(WebSocketConnectionState.REGISTERED, DialerService.webSocketManager.getState());
    }

    @After
    public void signOut() {
        if (peer != null) {
            peer.close();
        }
        if (DialerService.webSocketManager != null) {
            DialerService.webSocketManager.disconnectWebSocket(true);
        }
        service.destroy();
        ImMessageSender.getInstance().webSocketManager = null;
        DialerService.webSocketManager = null;
    }

    @Test
    public void twoUsersChatBothWaysAndAMessageWaitsForItsOfflineReceiver() throws Exception {
        MessageSender chat = new MessageSender();
        chat.target = PEER;
        chat.sendRawText("are you there");
        String id = waitFor(() -> sentTo(PEER));
        assertEquals(100, statusOf(id, 100));                  // the server took it; the receiver is offline

        peer = new ImPeer(PEER).signIn(IM_URL, "pw-peer");
        JSONObject kept = peer.next(f -> f.optInt("type") == 100 && id.equals(f.optString("msgId")));
        assertEquals(ME, kept.getString("from"));
        assertEquals("are you there", kept.getJSONObject("msg").getJSONObject("msgData").getString("text"));
        peer.send(new JSONObject().put("type", 102).put("msgId", id).put("sub", "delivered").put("gid", -1));
        assertEquals(200, statusOf(id, 200));
        peer.send(new JSONObject().put("type", 102).put("msgId", id).put("sub", "seen").put("gid", -1));
        assertEquals(3210, statusOf(id, 3210));

        peer.send(new JSONObject().put("type", 100).put("to", ME).put("msgId", "peer-1").put("ts", System.currentTimeMillis())
                .put("msg", new JSONObject().put("to", ME).put("msgData", new JSONObject().put("type", 5001).put("text", "yes, here"))));
        assertEquals(200, peer.next(f -> f.optInt("rType") == 100).getInt("sts"));
        JSONObject delivered = peer.next(f -> f.optInt("type") == 102 && "peer-1".equals(f.optString("msgId")));
        assertEquals(ME, delivered.getString("from"));
        assertEquals("delivered", delivered.getString("sub"));
        Message received = MessageRepo.get().getMessageByCallId("peer-1");
        assertEquals("yes, here", received.content);
        assertEquals(PEER, received.number);
        assertTrue(store.message("peer-1").delivered);
    }

    @Test
    public void aGroupMadeInTheAppCarriesMessagesToAndFromItsMembers() throws Exception {
        peer = new ImPeer(MEMBER).signIn(IM_URL, "pw-member");
        ImMessageSender.getInstance().createGroup(new String[]{MEMBER}, 0, "Crew");

        JSONObject created = peer.next(f -> f.optInt("type") == 8);
        String gid = created.getString("gid");
        assertEquals("Crew", created.getJSONObject("body").getString("gn"));
        assertTrue(store.groups.get(Long.parseLong(gid)).members.contains(ME));
        waitFor(() -> GroupRepo.get().checkForGroup(gid) ? gid : null);

        MessageSender chat = new MessageSender();
        chat.target = gid;
        chat.groupChat = true;
        chat.sendRawText("hello crew");
        JSONObject relayed = peer.next(f -> f.optInt("type") == 100 && gid.equals(f.optString("gid")));
        assertEquals(ME, relayed.getString("from"));
        assertEquals("hello crew", relayed.getJSONObject("msg").getJSONObject("msgData").getString("text"));

        peer.send(new JSONObject().put("type", 100).put("gid", Long.parseLong(gid)).put("msgId", "crew-1")
                .put("msg", new JSONObject().put("to", gid).put("msgData", new JSONObject().put("type", 5001).put("text", "hi all"))));
        peer.next(f -> f.optInt("type") == 102 && "crew-1".equals(f.optString("msgId")));
        Message received = MessageRepo.get().getMessageByCallId("crew-1");
        assertEquals("hi all", received.content);
        assertEquals(gid, received.groupId);
        assertEquals(MEMBER, received.number);
    }

    /** The id of the last message that the stand-in took from this user to the receiver, or null. */
    private String sentTo(String receiver) {
        synchronized (store) {
            for (int i = store.messages.size() - 1; i >= 0; i--) {
                Store.Message m = store.messages.get(i);
                if (ME.equals(m.from) && receiver.equals(m.to)) {
                    return m.id;
                }
            }
        }
        return null;
    }

    /** Waits, with the main looper running, until the work gives a value. */
    private static String waitFor(Callable<String> work) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String value = Executors.newSingleThreadExecutor().submit(work).get(10, TimeUnit.SECONDS);
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not seen in time");
    }

    /** The stored delivery status of the message once it is the one expected, or as it stands after 15 s. */
    private static int statusOf(String msgId, int expected) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        int status = MessageRepo.get().getMessageByCallId(msgId).deliveryStatus;
        while (status != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            status = MessageRepo.get().getMessageByCallId(msgId).deliveryStatus;
        }
        return status;
    }
}
