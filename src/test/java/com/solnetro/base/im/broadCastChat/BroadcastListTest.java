package com.solnetro.base.im.broadCastChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.imbackend.ImPeer;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.util.MessageSender;
import com.solnetro.base.apputil.values.ChatConstants;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.im.groupcreation.GroupChatCreationActivity;
import com.solnetro.base.im.theWindow.ChatWindowActivity;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.Store;

/** A broadcast list made from the app's broadcast screen sends each member a one-to-one copy. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastListTest {

    private static final String ME = "8801760000001";
    private static final String ONE = "8801760000002";
    private static final String TWO = "8801760000003";

    private ServiceController<DialerService> service;
    private ImPeer one;
    private ImPeer two;

    @After
    public void close() {
        for (ImPeer p : new ImPeer[]{one, two}) {
            if (p != null) {
                p.close();
            }
        }
        ImStandIn.stop(service);
    }

    @Test
    public void aBroadcastListSendsEachMemberACopyOfItsOwn() throws Exception {
        Store store = ImStandIn.store(ME, "pw-me", ONE, "pw-one", TWO, "pw-two");
        service = ImStandIn.signIn(ME, "pw-me");
        one = new ImPeer(ONE).signIn(ImStandIn.URL, "pw-one");
        two = new ImPeer(TWO).signIn(ImStandIn.URL, "pw-two");

        BroadCastChatListActivity list = Robolectric.buildActivity(BroadCastChatListActivity.class).setup().get();
        ArrayList<ContactListItem> picked = new ArrayList<>();
        for (String number : new String[]{ONE, TWO}) {
            ContactListItem item = new ContactListItem();
            item.processedNumber = number;
            picked.add(item);
        }
        BroadCastChatListActivity.onContactsPicked(list, picked, picked);
        Intent creation = shadowOf(list).getNextStartedActivity();
        assertEquals(GroupChatCreationActivity.class.getName(), creation.getComponent().getClassName());
        GroupChatCreationActivity screen = Robolectric.buildActivity(GroupChatCreationActivity.class, creation).setup().get();
        ((EditText) screen.findViewById(R.id.etGroupName)).setText("News");
        screen.findViewById(R.id.btnCreateGroup).performClick();

        String gid = one.next(f -> f.optInt("type") == 8).getString("gid");
        assertTrue(ImStandIn.waitFor(() -> GroupRepo.get().checkForGroup(gid)));
        assertTrue(GroupRepo.get().getGroupById(gid).groupName.endsWith(ChatConstants.GROUP_MULTICAST_INDICATOR));

        // The broadcast screen lists it, and a pick opens its chat.
        BroadCastChatListActivity lists = Robolectric.buildActivity(BroadCastChatListActivity.class).setup().visible().get();
        RecyclerView rows = lists.findViewById(R.id.list);
        ImStandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        ImStandIn.idle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 470);
        rows.getChildAt(0).performClick();
        ChatWindowActivity chat = Robolectric.buildActivity(ChatWindowActivity.class,
                shadowOf(lists).getNextStartedActivity()).setup().get();
        assertEquals("News", ((TextView) chat.findViewById(R.id.tvName)).getText().toString());
        ((EditText) chat.findViewById(R.id.etMessage)).setText("to all of you");
        chat.findViewById(R.id.ivSend).performClick();
        for (ImPeer member : new ImPeer[]{one, two}) {
            JSONObject copy = member.next(f -> f.optInt("type") == 100);
            assertEquals(member.number, copy.getString("to"));
            assertFalse(copy.has("gid"));
            assertEquals(ME, copy.getString("from"));
            assertEquals("to all of you", copy.getJSONObject("msg").getJSONObject("msgData").getString("text"));
        }
    }

    /** An edit of a broadcast list's text goes out as the list's copies too, not as a group message. */
    @Test
    public void anEditInABroadcastListReachesEachMemberAsACopy() throws Exception {
        ImStandIn.store(ME, "pw-me", ONE, "pw-one");
        service = ImStandIn.signIn(ME, "pw-me");
        one = new ImPeer(ONE).signIn(ImStandIn.URL, "pw-one");
        ImMessageSender.getInstance().createGroup(new String[]{ONE}, 0, "News" + ChatConstants.GROUP_MULTICAST_INDICATOR);
        String gid = one.next(f -> f.optInt("type") == 8).getString("gid");
        assertTrue(ImStandIn.waitFor(() -> GroupRepo.get().checkForGroup(gid)));
        MessageSender chat = new MessageSender();
        chat.target = gid;
        chat.groupChat = true;
        chat.sendRawText("to all");
        String id = one.next(f -> f.optInt("type") == 100 && f.toString().contains("to all")).getString("msgId");
        chat.sendDatedMessage("to all, edited", new Date(), false, ImStandIn.waitFor(() -> MessageRepo.get().getMessageByCallId(id)));
        JSONObject edit = one.next(f -> f.optInt("type") == 100 && f.toString().contains("edited"));
        assertEquals(ONE, edit.getString("to"));
        assertFalse(edit.has("gid"));
        chat.editMessage(MessageRepo.get().getMessageByCallId(id), "to all, edited again"); // the chat screen's Edit
        JSONObject again = one.next(f -> f.optInt("type") == 100 && f.toString().contains("again"));
        assertEquals(ONE, again.getString("to"));
        assertFalse(again.has("gid"));
    }
}
