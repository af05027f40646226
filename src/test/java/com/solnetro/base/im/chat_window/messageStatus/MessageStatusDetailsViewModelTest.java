package com.solnetro.base.im.chat_window.messageStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.elvalio.itelmobiledialer.imbackend.ImPeer;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.util.MessageSender;
import com.solnetro.base.data.db.entities.message.MessageStatus;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageStatusRepo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The message status screen's model, for a group message whose delivery reports came in over the websocket. */
@RunWith(RobolectricTestRunner.class)
public class MessageStatusDetailsViewModelTest {

    private static final String ME = "8801700000013";

    private ServiceController<DialerService> service;
    private ImPeer member;

    @After
    public void disconnect() {
        if (member != null) {
            member.close();
        }
        ImStandIn.stop(service);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        data.observeForever(value::set);
        for (int i = 0; i < 200 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the screen's data never came", value.get());
        return value.get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theStatusScreenListsEachOtherMemberWithTheTimeItGotTheMessage() throws Exception {
        ImStandIn.store(ME, "pw", "8801700000011", "pw-11", "8801700000012", "pw-12");
        service = ImStandIn.signIn(ME, "pw");
        member = new ImPeer("8801700000011").signIn(ImStandIn.URL, "pw-11");
        ImMessageSender.getInstance().createGroup(new String[]{"8801700000011", "8801700000012"}, 0, "Desk");
        String gid = member.next(f -> f.optInt("type") == 8).getString("gid");
        ImStandIn.waitFor(() -> GroupRepo.get().checkForGroup(gid));
        MessageSender chat = new MessageSender();
        chat.target = gid;
        chat.groupChat = true;
        chat.sendRawText("status?");
        String id = member.next(f -> f.optInt("type") == 100).getString("msgId");
        member.send(new JSONObject().put("type", 102).put("msgId", id).put("gid", Long.parseLong(gid)).put("sub", "delivered"));
        member.next(f -> f.optInt("rType") == 102);
        ImStandIn.waitFor(() -> MessageStatusRepo.get().getMessageDeliverCountByCallerId(id) == 1);

        List<MessageStatus> statuses = await((LiveData<List<MessageStatus>>) new MessageStatusDetailsViewModel(id).getMessageStatuses());

        Map<String, Long> delivered = new HashMap<>();
        for (MessageStatus status : statuses) delivered.put(status.number, status.deliveryTime);
        assertEquals(2, delivered.size());
        assertTrue(delivered.get("8801700000011") > 0);
        assertEquals(Long.valueOf(0L), delivered.get("8801700000012"));
    }
}
