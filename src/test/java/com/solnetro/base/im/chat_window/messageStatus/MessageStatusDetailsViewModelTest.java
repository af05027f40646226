package com.solnetro.base.im.chat_window.messageStatus;

import static com.elvalio.itelmobiledialer.imbackend.ChatOverWebSocketTest.ME;
import static com.elvalio.itelmobiledialer.imbackend.ChatOverWebSocketTest.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.elvalio.itelmobiledialer.imbackend.ChatOverWebSocketTest;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.WebSocketUserConfiguration;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.util.MessageSender;
import com.solnetro.base.data.db.entities.message.MessageStatus;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message status screen's model, for a group message whose delivery reports came in over the websocket. */
@RunWith(RobolectricTestRunner.class)
public class MessageStatusDetailsViewModelTest {

    @After
    public void disconnect() {
        ImMessageSender.getInstance().webSocketManager = null;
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
        PreferenceDataManager.setUserName(ME);
        WebSocketUserConfiguration.Builder builder = new WebSocketUserConfiguration.Builder();
        builder.setUsername(ME);
        WebSocketManager manager = WebSocketManager.Companion.getManager(builder.build());
        ChatOverWebSocketTest.Wire wire = new ChatOverWebSocketTest.Wire();
        manager.setWsCallManager(wire);
        ImMessageSender.getInstance().webSocketManager = manager;
        manager.setE2ECallBacks(ImMessageSender.getInstance().handler);
        off(() -> {
            GroupRepo.get().createOrUpdateGroup("4646", "Desk", null, ME + ";8801700000011;8801700000012", ME, ME, 2, 0);
            return null;
        });
        MessageSender chat = new MessageSender();
        chat.target = "4646";
        chat.groupChat = true;
        chat.sendRawText("status?");
        String id = wire.next().getString("msgId");
        WebSocketManager.Companion.handleMessage(manager, "{\"type\":62,\"from\":\"8801700000011\",\"msgId\":\"" + id
                + "\",\"gid\":4646,\"sub\":\"delivered\",\"mdTime\":1700000050000}");
        wire.next();

        List<MessageStatus> statuses = await((LiveData<List<MessageStatus>>) new MessageStatusDetailsViewModel(id).getMessageStatuses());

        Map<String, Long> delivered = new HashMap<>();
        for (MessageStatus status : statuses) delivered.put(status.number, status.deliveryTime);
        assertEquals(2, delivered.size());
        assertEquals(Long.valueOf(1700000050000L), delivered.get("8801700000011"));
        assertEquals(Long.valueOf(0L), delivered.get("8801700000012"));
    }
}
