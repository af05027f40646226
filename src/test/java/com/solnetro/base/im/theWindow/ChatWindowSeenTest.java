package com.solnetro.base.im.theWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.elvalio.itelmobiledialer.imbackend.ImPeer;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.db.repo.MessageRepo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;


/**
 * Seen receipts from the chat screen: a text from a buddy comes in over the IM stand-in, the user opens the
 * chat with the buddy, and the chat's message rows send a "seen" for it, which the buddy gets; the server's
 * answer clears the message's unread flag, so its Chats row shows no count.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWindowSeenTest {

    private static final String ME = "8801700000040";
    private static final String BUDDY = "8801700000041";

    private ServiceController<DialerService> service;
    private ActivityController<ChatWindowActivity> chat;
    private ImPeer buddy;

    @After
    public void close() {
        if (buddy != null) {
            buddy.close();
        }
        ImStandIn.stop(service, chat);
    }

    @Test
    public void openingTheChatSendsSeenForTheBuddysText() throws Exception {
        ImStandIn.store(ME, "pw", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw");
        buddy = new ImPeer(BUDDY).signIn(ImStandIn.URL, "pw-buddy");
        JSONObject body = new JSONObject().put("type", 5001).put("text", "read me");
        buddy.send(new JSONObject().put("type", 100).put("to", ME).put("msgId", "im-seen-1").put("ts", 1_700_000_000_000L)
                .put("msg", new JSONObject().put("to", ME).put("msgData", body)));
        buddy.next(f -> f.optInt("type") == 102 && "delivered".equals(f.optString("sub")) && "im-seen-1".equals(f.optString("msgId")));

        chat = ImStandIn.chat(BUDDY);

        JSONObject seen = buddy.next(f -> f.optInt("type") == 102 && "seen".equals(f.optString("sub")));
        assertEquals("im-seen-1", seen.getString("msgId"));
        assertEquals(ME, seen.getString("from"));
        assertTrue(ImStandIn.waitFor(() -> MessageRepo.get().getMessageByCallId("im-seen-1").notification == 0));
    }
}
