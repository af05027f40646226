package com.elvalio.itelmobiledialer.imbackend;

import static com.elvalio.itelmobiledialer.imbackend.ImStandIn.idle;
import static com.elvalio.itelmobiledialer.imbackend.ImStandIn.off;
import static com.elvalio.itelmobiledialer.imbackend.ImStandIn.statusOf;
import static com.elvalio.itelmobiledialer.imbackend.ImStandIn.waitFor;
import static org.junit.Assert.assertEquals;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.MessageSender;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules that chat over the IM websocket rests on, with the app joined to the IM stand-in as its start task
 * does and the other user a phone of its own on the stand-in (ImPeer): what the app makes of an edit, a repeat,
 * a delete, an old or unreadable message, a quote, a send the server refuses, a send that a block withholds (the
 * server reports it delivered, so that it isn't sent again at a sign-in), and a refused sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOverWebSocketTest {

    public static final String ME = "8801700000001";

    private ServiceController<DialerService> service;
    private ImPeer peer;

    private ImPeer chatWith(String buddy) throws Exception {
        ImStandIn.store(ME, "pw", buddy, "pw-" + buddy);
        service = ImStandIn.signIn(ME, "pw");
        peer = new ImPeer(buddy).signIn(ImStandIn.URL, "pw-" + buddy);
        return peer;
    }

    @After
    public void signOut() {
        if (peer != null) {
            peer.close();
        }
        ImStandIn.stop(service);
    }

    private static JSONObject text(String msgId, int editCount, long ts, String text) throws Exception {
        return new JSONObject().put("type", 100).put("to", ME).put("msgId", msgId).put("ecnt", editCount).put("ts", ts)
                .put("msg", new JSONObject().put("to", ME).put("msgData", new JSONObject().put("type", 5001).put("text", text)));
    }

    /** The peer sends the frame; gives the app's delivered report for it, relayed by the server. */
    private JSONObject sendAndGetDelivered(JSONObject frame) throws Exception {
        peer.send(frame);
        String id = frame.getString("msgId");
        return peer.next(f -> f.optInt("type") == 102 && id.equals(f.optString("msgId")) && "delivered".equals(f.optString("sub")));
    }

    @Test
    public void aRepeatIsOnlyAcknowledgedAnEditReplacesTheTextAndKeepsTheDateAndAStaleCopyIsOnlyAcknowledged() throws Exception {
        chatWith("8801700000008");
        sendAndGetDelivered(text("ed-1", 0, 1700000010000L, "first"));
        sendAndGetDelivered(text("ed-1", 0, 1700000015000L, "sent again"));
        assertEquals("first", MessageRepo.get().getMessageByCallId("ed-1").content);

        assertEquals(1, sendAndGetDelivered(text("ed-1", 1, 1700000020000L, "second")).getInt("ecnt"));
        Message edited = MessageRepo.get().getMessageByCallId("ed-1");
        assertEquals("second", edited.content);
        assertEquals(1700000010000L, edited.date.getTime());
        assertEquals(1, MessageRepo.get().getViewableSingleMessageCount("8801700000008"));

        sendAndGetDelivered(text("ed-1", 1, 1700000030000L, "stale"));
        assertEquals("second", MessageRepo.get().getMessageByCallId("ed-1").content);
    }

    @Test
    public void aDeleteMarksTheStoredMessageDeletedInItsPlaceAndIsAcknowledged() throws Exception {
        chatWith("8801700000010");
        sendAndGetDelivered(text("del-1", 0, 1700000070000L, "oops"));

        peer.send(text("del-1", -1, 1700000080000L, ""));
        peer.next(f -> f.optInt("type") == 102 && "del-1".equals(f.optString("msgId")) && f.optInt("ecnt") == -1);
        Message deleted = waitFor(() -> {
            Message m = MessageRepo.get().getMessageByCallId("del-1");
            return m.mimeType == MimeType.Deleted ? m : null;
        });
        assertEquals("8801700000010", deleted.number);
        assertEquals(1700000070000L, deleted.date.getTime());
        assertEquals(1, deleted.messageType);
    }

    @Test
    public void anOldFormatTextIsReadAsTextAndAnUnreadableOneIsStillAcknowledged() throws Exception {
        chatWith("8801700000003");
        sendAndGetDelivered(new JSONObject().put("type", 100).put("to", ME).put("msgId", "old-1").put("msg", "plain old text"));
        assertEquals("plain old text", MessageRepo.get().getMessageByCallId("old-1").content);

        JSONObject ack = sendAndGetDelivered(new JSONObject().put("type", 100).put("to", ME).put("msgId", "bad-1")
                .put("msg", new org.json.JSONArray().put(1)));
        assertEquals(-1L, ack.getLong("gid"));
    }

    @Test
    public void aQuotedReplyCarriesItsQuoteBothWays() throws Exception {
        chatWith("8801700000009");
        MessageSender chat = new MessageSender();
        chat.target = "8801700000009";
        chat.sendRawText("{\"jsonKeyString\":\"__yes__this_contains__json\",\"text\":\"agreed\",\"qcid\":\"q-1\","
                + "\"qcid_data\":\"C:\\\\photo.jpg\"}");

        JSONObject body = peer.next(f -> f.optInt("type") == 100).getJSONObject("msg").getJSONObject("msgData");
        assertEquals(5002, body.getInt("type"));
        assertEquals("agreed", body.getString("text"));
        assertEquals("q-1", body.getString("qcid"));
        assertEquals("File", body.getString("qcid_data"));
        assertEquals("", body.getString("quoteFromUser"));

        sendAndGetDelivered(new JSONObject().put("type", 100).put("to", ME).put("msgId", "q-2").put("ts", 1700000060000L)
                .put("msg", new JSONObject().put("to", ME).put("msgData", new JSONObject().put("type", 5002)
                        .put("text", "me too").put("qcid", "q-1").put("qcid_data", "agreed").put("quoteFromUser", ME))));
        Message reply = MessageRepo.get().getMessageByCallId("q-2");
        assertEquals("me too", reply.content);
        assertEquals("q-1", reply.qcid);
        assertEquals("agreed", reply.quotePreview);
        assertEquals(ME, reply.quoteFromUser);
    }

    @Test
    public void aTextToANumberWithoutAnAccountIsMarkedFailed() throws Exception {
        ImStandIn.store(ME, "pw");
        service = ImStandIn.signIn(ME, "pw");
        MessageSender chat = new MessageSender();
        chat.target = "8801799999999";
        chat.sendRawText("anyone?");

        List<Message> sent = waitFor(() -> {
            List<Message> list = MessageRepo.get().getMessagesForExport("8801799999999", false, false);
            return list.isEmpty() ? null : list;
        });
        assertEquals(404, statusOf(sent.get(0).callerId, 404));
    }

    @Test
    public void aTextToAUserWhoBlockedTheSenderIsNotLeftToBeSentAgain() throws Exception {
        ImStandIn.store(ME, "pw", "8801700000014", "pw").account("8801700000014").blocked.add(ME);
        service = ImStandIn.signIn(ME, "pw");
        MessageSender chat = new MessageSender();
        chat.target = "8801700000014";
        chat.sendRawText("still there?");

        String id = waitFor(() -> {
            List<Message> list = MessageRepo.get().getMessagesForExport("8801700000014", false, false);
            return list.isEmpty() ? null : list.get(0).callerId;
        });
        waitFor(() -> MessageRepo.get().getAllPendingMessages().stream().noneMatch(m -> id.equals(m.callerId)));
    }

    @Test
    public void aRefusedSignInTellsTheUserWhy() throws Exception {
        ImStandIn.store(ME, "pw");
        service = ImStandIn.start(ME, "not the password");
        for (int i = 0; i < 300 && !"Login failed wrong password".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("Login failed wrong password", ShadowToast.getTextOfLatestToast());
    }
}
