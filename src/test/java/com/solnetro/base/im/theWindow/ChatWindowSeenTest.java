package com.solnetro.base.im.theWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;

import com.elvalio.itelmobiledialer.imbackend.ImPeer;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.db.repo.SubscriberSenderEntityRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.broadCastChat.BroadCastChatListActivity;
import com.solnetro.base.im.PagedChatListAdapter;
import com.solnetro.base.im.chatList.ChatListFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.calllog.MessageEntry;
import app.res.DrawableIds;

/**
 * Seen receipts from the chat screen: a text from a buddy comes in over the IM stand-in, the user opens the
 * chat with the buddy, and the chat's message rows send a "seen" for it, which the buddy gets; the server's
 * answer clears the message's unread flag, so its Chats row shows no count. A text sent to the buddy shows sent,
 * delivered and seen on its bubble and its Chats row as the buddy's reports come; sent again after a registration
 * (while it was sent), it stays delivered; the row shows the text's time, as one of today. The chat's presence row
 * shows the buddy's presence as the stand-in tells it: online, then the away he publishes, then his last seen.
 * A Chats row's Add shortcut opens its own chat: the buddy's encrypted chat and his plain one get one each.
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

    @Test
    public void theChatsListLeavesTheDialerHookWithItsView() throws Exception {
        Fragment chats = ChatListFragment.getInstance(0);
        FragmentManager screen = Robolectric.buildActivity(BroadCastChatListActivity.class).setup().get().getSupportFragmentManager();
        screen.beginTransaction().add(android.R.id.content, chats).commitNow();
        Object adapter = ((RecyclerView) chats.requireView().findViewById(R.id.list)).getAdapter();
        screen.beginTransaction().remove(chats).commitNow();
        Field listeners = DialerEventHook.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(DialerEventHook.getInstance())).contains(adapter));
    }

    @Test
    public void anEncryptedChatsShortcutOpensTheEncryptedChat() throws Exception {
        ImStandIn.store(ME, "pw", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw");
        MessageEntry text = new MessageEntry(); // a text of the buddy's encrypted chat
        text.number = BUDDY;
        text.content = "secret";
        text.callerId = text.ocid = "shortcut-1";
        text.isEncrypted = 1;
        text.time = System.currentTimeMillis();
        ImStandIn.off(() -> {
            MessageRepo.get().createMessageLog(text);
            return null;
        });
        Fragment chats = ChatListFragment.getInstance(0);
        Robolectric.buildActivity(BroadCastChatListActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, chats).commitNow();
        RecyclerView rows = chats.requireView().findViewById(R.id.list);
        PagedChatListAdapter adapter = (PagedChatListAdapter) rows.getAdapter();
        // the buddy's row is the newest (rows that earlier tests left may follow it)
        ImStandIn.waitFor(() -> adapter.getItemCount() > 0 && adapter.peek(0) != null && BUDDY.equals(adapter.peek(0).numberOrGroupId));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick(); // the row's options, then Add shortcut
        ListView options = ImStandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                ? ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() : null);
        for (int i = 0; i < options.getCount(); i++) {
            if (chats.getString(R.string.add_chat_shortcut).equals(options.getItemAtPosition(i).toString())) {
                options.performItemClick(null, i, i);
            }
        }
        ShortcutManager manager = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        ShortcutInfo shortcut = ImStandIn.waitFor(() -> manager.getDynamicShortcuts().isEmpty() ? null : manager.getDynamicShortcuts().get(0));
        assertTrue(shortcut.getIntent().getBooleanExtra(ChatWindowActivity.KEY_IS_ENCRYPTED, false));
        assertFalse(BUDDY.equals(shortcut.getId())); // the plain chat's shortcut keeps its own
    }

    @Test
    public void aSentTextShowsSentThenDeliveredThenSeen() throws Exception {
        ImStandIn.store(ME, "pw", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw");
        chat = ImStandIn.chat(BUDDY);
        ((EditText) chat.get().findViewById(R.id.etMessage)).setText("mark me");
        chat.get().findViewById(R.id.ivSend).performClick();
        Fragment chats = ChatListFragment.getInstance(0); // the Chats tab's list, on a screen of the app
        Robolectric.buildActivity(BroadCastChatListActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, chats).commitNow();
        RecyclerView bubbles = chat.get().findViewById(R.id.rvMessages);
        RecyclerView rows = chats.requireView().findViewById(R.id.list);

        marks(bubbles, rows, DrawableIds.ic_chat_send); // the buddy is offline: the server took it
        service.get().messagePusher.sendPendingMessages(); // as at a registration: sent again a second on
        buddy = new ImPeer(BUDDY).signIn(ImStandIn.URL, "pw-buddy");
        String id = buddy.next(f -> f.optInt("type") == 100).getString("msgId");
        buddy.send(new JSONObject().put("type", 102).put("msgId", id).put("sub", "delivered").put("gid", -1));
        marks(bubbles, rows, DrawableIds.ic_chat_delevered);
        for (int i = 0; i < 20; i++) { // the second passes: it goes again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            ImStandIn.idle();
        }
        buddy.next(f -> f.optInt("type") == 100 && id.equals(f.optString("msgId")));
        assertEquals(200, ImStandIn.statusOf(id, 100)); // its answer leaves it delivered (15 s to step back)
        buddy.send(new JSONObject().put("type", 102).put("msgId", id).put("sub", "seen").put("gid", -1));
        marks(bubbles, rows, DrawableIds.ic_chat_seen);
        // a text of today: its row shows its time (the phone's clock tells the framework that it is today)
        long sent = MessageRepo.get().getMessageByCallId(id).date.getTime() - PreferenceDataManager.getTimeAdjustment();
        TextView time = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTime);
        assertEquals(ChatUtils.formatDateOnly(sent), time.getText().toString());
    }

    @Test
    public void theChatShowsTheBuddysPresenceThenHisLastSeen() throws Exception {
        ImStandIn.store(ME, "pw", BUDDY, "pw-buddy");
        service = ImStandIn.signIn(ME, "pw");
        SubscriberSenderEntityRepo.get().generateAndSendSubscriber("Buddy", BUDDY); // as a contact sync subscribes
        ImStandIn.waitFor(() -> SubscriberRepo.get().checkForSubscriber(BUDDY));
        chat = ImStandIn.chat(BUDDY);
        TextView presence = chat.get().findViewById(R.id.tvLastOnline);
        buddy = new ImPeer(BUDDY).signIn(ImStandIn.URL, "pw-buddy");
        ImStandIn.waitFor(() -> "Online".contentEquals(presence.getText()));
        buddy.send(new JSONObject().put("type", 1).put("body", new JSONObject().put("avs", "away").put("sts", 1)));
        ImStandIn.waitFor(() -> "Away".contentEquals(presence.getText()));
        buddy.close();
        ImStandIn.waitFor(() -> presence.getText().toString().startsWith("Last seen Today at "));
        assertEquals(View.VISIBLE, chat.get().findViewById(R.id.presence_layout).getVisibility());
    }

    /** Waits until the chat's one bubble and its Chats row show this mark. */
    private static void marks(RecyclerView bubbles, RecyclerView rows, int icon) throws Exception {
        ImStandIn.waitFor(() -> markOf(bubbles, R.id.ivStatus) == icon && markOf(rows, R.id.ivLastMessageStatus) == icon);
    }

    private static int markOf(RecyclerView list, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        ImageView mark = holder == null ? null : holder.itemView.findViewById(id);
        return mark == null || mark.getDrawable() == null ? 0 : shadowOf(mark.getDrawable()).getCreatedFromResId();
    }
}
