package com.elvalio.itelmobiledialer.imbackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;

import com.elvalio.itelmobiledialer.imbackend.listeners.WebSocketCallbacks;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBuddyDeleteMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMessageDeliveryNotification;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSReceivedGroupMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSingleReceivedMessage;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.util.MessageSender;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.MessageStatusRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tasks.TaskRunner;

/**
 * One-to-one and group chat over the IM websocket, as the app runs it: the chat's MessageSender and
 * ImMessageSender build what goes out through WebSocketManager, and WebSocketManager's channel events
 * read what the server pushes. The socket itself is the wire below: it keeps each frame the manager
 * hands it, in place of the IM server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOverWebSocketTest {

    public static final String ME = "8801700000001";

    /** The socket under WebSocketManager: every frame sent is kept, in order. */
    public static final class Wire extends WebSocketSignallingManager {
        public final LinkedBlockingQueue<JSONObject> sent = new LinkedBlockingQueue<>();

        public Wire() {
            super(new Handler(Looper.getMainLooper()), null, ME, "pw");
        }

        @Override public void connect(String wsUrl) { }
        @Override public void disconnect(boolean waitForComplete) { }
        @Override public void register(String number, String imei, String password) { }
        @Override public void send(JSONObject json) { sent.add(json); }

        public JSONObject next() throws InterruptedException {
            JSONObject frame = sent.poll(10, TimeUnit.SECONDS);
            assertNotNull("nothing was sent on the websocket", frame);
            return frame;
        }
    }

    /** The app's websocket listener: each call is kept as its method name followed by its arguments. */
    static final class Listener implements InvocationHandler {
        final LinkedBlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
        final WebSocketCallbacks callbacks = (WebSocketCallbacks) Proxy.newProxyInstance(
                WebSocketCallbacks.class.getClassLoader(), new Class<?>[]{WebSocketCallbacks.class}, this);

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return "Listener";
                default:
            }
            Object[] call = new Object[1 + (args == null ? 0 : args.length)];
            call[0] = method.getName();
            if (args != null) System.arraycopy(args, 0, call, 1, args.length);
            calls.add(call);
            return null;
        }

        Object[] next(String name) throws InterruptedException {
            Object[] call = calls.poll(10, TimeUnit.SECONDS);
            assertNotNull("the listener was not called", call);
            assertEquals(name, call[0]);
            return call;
        }
    }

    private WebSocketManager manager;
    private Wire wire;
    private Listener listener;

    @Before
    public void connect() {
        PreferenceDataManager.setUserName(ME);
        WebSocketUserConfiguration.Builder builder = new WebSocketUserConfiguration.Builder();
        builder.setUsername(ME);
        builder.setPassword("pw");
        builder.setImei("imei-1");
        manager = WebSocketManager.Companion.getManager(builder.build());
        wire = new Wire();
        manager.setWsCallManager(wire);
        listener = new Listener();
        manager.setCallBacks(listener.callbacks);
        ImMessageSender.getInstance().webSocketManager = manager;
        DialerService.webSocketManager = manager;
    }

    @After
    public void disconnect() {
        ImMessageSender.getInstance().webSocketManager = null;
        DialerService.webSocketManager = null;
    }

    private void receive(String frame) {
        WebSocketManager.Companion.handleMessage(manager, frame);
    }

    /** Room's DAOs refuse the main thread, as on a phone: the test reads and writes them off it. */
    public static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get(10, TimeUnit.SECONDS);
    }

    private static String text(String from, String msgId, int editCount, long ts, String text) {
        return "{\"type\":100,\"from\":\"" + from + "\",\"to\":\"" + ME + "\",\"msgId\":\"" + msgId + "\",\"ecnt\":"
                + editCount + ",\"ts\":" + ts + ",\"msg\":{\"to\":\"" + ME + "\",\"msgData\":{\"type\":5001,\"text\":\"" + text + "\"}}}";
    }

    /** A received one-to-one message, handed on by the app's listener as TaskRunner action 8; returns its acknowledgement. */
    private JSONObject receiveAndStore(String frame) throws Exception {
        receive(frame);
        WSSingleReceivedMessage received = (WSSingleReceivedMessage) listener.next("onSingleWsMessage")[1];
        new TaskRunner(8, received, received.getFromUser()).run();
        return wire.next();
    }

    @Test
    public void aTypedTextIsStoredThenSentToItsReceiver() throws Exception {
        MessageSender chat = new MessageSender();
        chat.target = "8801700000002";

        chat.sendRawText("hello there");

        JSONObject frame = wire.next();
        assertEquals(100, frame.getInt("type"));
        assertEquals("8801700000002", frame.getString("to"));
        assertEquals(ME, frame.getString("uid"));
        JSONObject body = frame.getJSONObject("msg").getJSONObject("msgData");
        assertEquals(5001, body.getInt("type"));
        assertEquals("hello there", body.getString("text"));
        Message stored = MessageRepo.get().getMessageByCallId(frame.getString("msgId"));
        assertEquals("hello there", stored.content);
        assertEquals("8801700000002", stored.number);
        assertEquals(stored.date.getTime(), frame.getLong("ts"));
        assertEquals(1, (int) off(() -> MessageStatusRepo.get().getAllCount(stored.callerId)));
    }

    @Test
    public void aReceivedTextIsHandedToTheListenerThenStoredAcknowledgedAndCountedUnseen() throws Exception {
        int unseen = MessageRepo.get().getUnseenIMWindowCount();

        JSONObject ack = receiveAndStore(text("8801700000003", "in-1", 0, 1700000000000L, "hi back"));

        assertEquals(102, ack.getInt("type"));
        assertEquals("delivered", ack.getString("sub"));
        assertEquals("in-1", ack.getString("msgId"));
        assertEquals(-1L, ack.getLong("gid"));
        Message stored = MessageRepo.get().getMessageByCallId("in-1");
        assertEquals("hi back", stored.content);
        assertEquals("8801700000003", stored.number);
        assertEquals(1700000000000L, stored.date.getTime());
        assertEquals(unseen + 1, MessageRepo.get().getUnseenIMWindowCount());
    }

    @Test
    public void theGroupIdDecidesBetweenAOneToOneAndAGroupMessage() throws Exception {
        receive("{\"type\":100,\"gid\":0,\"from\":\"8801700000003\",\"msgId\":\"g0\",\"msg\":{\"msgData\":{\"type\":5001,\"text\":\"one\"}}}");
        assertEquals("g0", ((WSSingleReceivedMessage) listener.next("onSingleWsMessage")[1]).getMessageId());

        receive("{\"type\":100,\"gid\":4242,\"from\":\"8801700000003\",\"msgId\":\"g1\",\"msg\":{\"msgData\":{\"type\":5001,\"text\":\"all\"}}}");
        WSReceivedGroupMessage group = (WSReceivedGroupMessage) listener.next("onGroupWsMessage")[1];
        assertEquals(4242, group.getGroupId());
        assertEquals("all", group.getMessage().getMsgData().getText());
    }

    @Test
    public void aMessageOfAnUnknownGroupAsksForTheGroupAndIsStoredAndAcknowledgedInItsChat() throws Exception {
        int unseen = MessageRepo.get().getUnseenIMWindowCount();
        receive("{\"type\":100,\"gid\":4747,\"from\":\"8801700000013\",\"to\":\"4747\",\"msgId\":\"gr-1\",\"ts\":1700000090000,"
                + "\"msg\":{\"to\":\"4747\",\"msgData\":{\"type\":5001,\"text\":\"hello group\"}}}");
        WSReceivedGroupMessage message = (WSReceivedGroupMessage) listener.next("onGroupWsMessage")[1];

        // the app's listener hands a group message on as this task
        new TaskRunner(2, message.getFromUser(), message).run();

        java.util.Map<Integer, JSONObject> sent = new java.util.HashMap<>();
        for (int i = 0; i < 2; i++) {
            JSONObject frame = wire.next();
            sent.put(frame.getInt("type"), frame);
        }
        assertEquals(4747L, sent.get(10).getLong("gid"));
        assertEquals("gr-1", sent.get(102).getString("msgId"));
        assertEquals(4747L, sent.get(102).getLong("gid"));
        Message stored = MessageRepo.get().getMessageByCallId("gr-1");
        assertEquals("hello group", stored.content);
        assertEquals("4747", stored.groupId);
        assertEquals("8801700000013", stored.number);
        assertEquals(unseen + 1, MessageRepo.get().getUnseenIMWindowCount());
    }

    @Test
    public void anOldFormatTextIsReadAsTextAndAnUnreadableOneIsReportedAndAcknowledged() throws Exception {
        receive("{\"type\":100,\"from\":\"8801700000003\",\"to\":\"" + ME + "\",\"msgId\":\"old-1\",\"msg\":\"plain old text\"}");
        WSSingleReceivedMessage old = (WSSingleReceivedMessage) listener.next("onSingleWsMessage")[1];
        assertEquals(5001, old.getMessage().getMsgData().getType());
        assertEquals("plain old text", old.getMessage().getMsgData().getText());
        assertEquals("old-1", old.getMessageId());

        receive("{\"type\":100,\"from\":\"8801700000003\",\"msgId\":\"bad-1\",\"msg\":[1]}");
        Object[] corrupt = listener.next("onCorruptedMessageDelivered");
        assertEquals("bad-1", corrupt[1]);
        assertEquals("8801700000003", corrupt[2]);
        JSONObject ack = wire.next();
        assertEquals("delivered", ack.getString("sub"));
        assertEquals("bad-1", ack.getString("msgId"));
        assertEquals(-1L, ack.getLong("gid"));
    }

    @Test
    public void theServersAnswerToASendSetsDeliveredOrFailed() throws Exception {
        receive("{\"rType\":100,\"sts\":201,\"msgId\":\"s-0\"}");
        receive("{\"rType\":100,\"sts\":200,\"msgId\":\"s-1\"}");
        Object[] delivered = listener.next("updateDeliveryStatus");
        assertEquals("s-1", delivered[1]);
        assertEquals(100, delivered[2]);

        receive("{\"rType\":100,\"sts\":404,\"msgId\":\"s-2\"}");
        Object[] failed = listener.next("updateDeliveryStatus");
        assertEquals("s-2", failed[1]);
        assertEquals(404, failed[2]);
        assertEquals("s-2", ((WSBuddyDeleteMessage) listener.next("receivedBuddyAccountDeleteMessage")[1]).getMessageid());

        receive("{\"type\":102,\"from\":\"8801700000003\",\"msgId\":\"s-1\",\"sub\":\"seen\",\"msTime\":1700000001000}");
        WSMessageDeliveryNotification seen = (WSMessageDeliveryNotification) listener.next("updateDeliveryStatusDetailed")[1];
        assertEquals("s-1", seen.getMessageId());
        assertEquals("seen", seen.getSubject());
        assertEquals(1700000001000L, seen.getSeenTime());
    }

    @Test
    public void aSeenReceiptCarriesOnlyTheTimesItHas() throws Exception {
        ImMessageSender.getInstance().sendMessageSeenStatus("in-9", 0, 1700000002000L, "8801700000003", -1L, "seen", true, 0);

        JSONObject receipt = wire.next();
        assertEquals(62, receipt.getInt("rType"));
        assertEquals(200, receipt.getInt("sts"));
        assertEquals("in-9", receipt.getString("msgId"));
        assertEquals("seen", receipt.getString("sub"));
        assertEquals(1700000002000L, receipt.getLong("msTime"));
        assertEquals("8801700000003", receipt.getString("rcvr"));
        assertFalse(receipt.has("mdTime"));
        assertFalse(receipt.has("ecnt"));
    }

    @Test
    public void aGroupMessageGoesToItsNumericGroupWithAStatusForEachOtherMember() throws Exception {
        off(() -> {
            GroupRepo.get().createOrUpdateGroup("4343", "Team", null, ME + ";8801700000004;8801700000005", ME, ME, 2, 0);
            return null;
        });

        ImMessageSender.getInstance().sendGroupMessage("team", "lost", false, "gm-0", 0, true, 0);
        ImMessageSender.getInstance().sendGroupMessage("4343", "hi all", false, "gm-1", 0, true, 0);

        JSONObject frame = wire.next();
        assertEquals(100, frame.getInt("type"));
        assertEquals(4343L, frame.getLong("gid"));
        assertEquals("gm-1", frame.getString("msgId"));
        assertEquals("hi all", frame.getJSONObject("msg").getJSONObject("msgData").getString("text"));
        assertEquals(2, (int) off(() -> MessageStatusRepo.get().getAllCount("gm-1")));
        assertNull(wire.sent.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void anEditReplacesTheTextAndKeepsTheDateWhileAStaleCopyIsOnlyAcknowledged() throws Exception {
        receiveAndStore(text("8801700000008", "ed-1", 0, 1700000010000L, "first"));

        JSONObject ack = receiveAndStore(text("8801700000008", "ed-1", 1, 1700000020000L, "second"));
        assertEquals(1, ack.getInt("ecnt"));
        Message edited = MessageRepo.get().getMessageByCallId("ed-1");
        assertEquals("second", edited.content);
        assertEquals(1700000010000L, edited.date.getTime());

        receiveAndStore(text("8801700000008", "ed-1", 1, 1700000030000L, "stale"));
        assertEquals("second", MessageRepo.get().getMessageByCallId("ed-1").content);
    }

    @Test
    public void aDeleteMarksTheStoredMessageDeletedInItsPlaceAndIsAcknowledged() throws Exception {
        receiveAndStore(text("8801700000010", "del-1", 0, 1700000070000L, "oops"));

        receive(text("8801700000010", "del-1", -1, 1700000080000L, ""));
        WSSingleReceivedMessage delete = (WSSingleReceivedMessage) listener.next("onSingleWsMessage")[1];
        new TaskRunner(8, delete, delete.getFromUser()).run();
        JSONObject ack = wire.next();
        if (ack.getInt("ecnt") != -1) ack = wire.next();
        assertEquals("del-1", ack.getString("msgId"));
        assertEquals(-1, ack.getInt("ecnt"));
        Message deleted = MessageRepo.get().getMessageByCallId("del-1");
        assertEquals(MimeType.Deleted, deleted.mimeType);
        assertEquals("8801700000010", deleted.number);
        assertEquals(1700000070000L, deleted.date.getTime());
        assertEquals(1, deleted.messageType);
    }

    @Test
    public void aGroupMessageCountsAsDeliveredOnlyOnceEveryOtherMemberHasIt() throws Exception {
        off(() -> {
            GroupRepo.get().createOrUpdateGroup("4545", "Crew", null, ME + ";8801700000006;8801700000007", ME, ME, 2, 0);
            return null;
        });
        manager.setE2ECallBacks(ImMessageSender.getInstance().handler); // as DialerServiceTask joins them
        MessageSender chat = new MessageSender();
        chat.target = "4545";
        chat.groupChat = true;
        chat.sendRawText("crew, hello");
        String id = wire.next().getString("msgId");

        receive("{\"type\":62,\"from\":\"8801700000006\",\"msgId\":\"" + id + "\",\"gid\":4545,\"sub\":\"delivered\",\"mdTime\":1700000040000}");
        assertEquals(id, wire.next().getString("msgId"));
        assertNotEquals(200, MessageRepo.get().getMessageByCallId(id).deliveryStatus);

        receive("{\"type\":62,\"from\":\"8801700000007\",\"msgId\":\"" + id + "\",\"gid\":4545,\"sub\":\"delivered\",\"mdTime\":1700000041000}");
        wire.next();
        assertEquals(200, MessageRepo.get().getMessageByCallId(id).deliveryStatus);
    }

    @Test
    public void aQuotedReplyCarriesItsQuoteBothWays() throws Exception {
        MessageSender chat = new MessageSender();
        chat.target = "8801700000009";
        chat.sendRawText("{\"jsonKeyString\":\"__yes__this_contains__json\",\"text\":\"agreed\",\"qcid\":\"q-1\","
                + "\"qcid_data\":\"C:\\\\photo.jpg\"}");

        JSONObject body = wire.next().getJSONObject("msg").getJSONObject("msgData");
        assertEquals(5002, body.getInt("type"));
        assertEquals("agreed", body.getString("text"));
        assertEquals("q-1", body.getString("qcid"));
        assertEquals("File", body.getString("qcid_data"));
        assertEquals("", body.getString("quoteFromUser"));

        receiveAndStore("{\"type\":100,\"from\":\"8801700000009\",\"to\":\"" + ME + "\",\"msgId\":\"q-2\",\"ts\":1700000060000,"
                + "\"msg\":{\"to\":\"" + ME + "\",\"msgData\":{\"type\":5002,\"text\":\"me too\",\"qcid\":\"q-1\","
                + "\"qcid_data\":\"agreed\",\"quoteFromUser\":\"" + ME + "\"}}}");
        Message reply = MessageRepo.get().getMessageByCallId("q-2");
        assertEquals("me too", reply.content);
        assertEquals("q-1", reply.qcid);
        assertEquals("agreed", reply.quotePreview);
        assertEquals(ME, reply.quoteFromUser);
    }
}
