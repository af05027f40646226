package com.solnetro.base.im.groupcreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.imbackend.ImPeer;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.values.ChatConstants;
import com.solnetro.base.im.group.GroupDetailsActivity;
import com.solnetro.base.im.group.GroupInCommonActivity;
import com.solnetro.base.im.group.GroupMemberListAdapter;
import com.elvalio.itelmobiledialer.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import standin.Store;

/** A group named on the app's creation screen is made by the IM stand-in and stored with the creator's fields and the server's admins; its details rename it at the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    private static final String ME = "8801750000001";
    private static final String MEMBER = "8801750000002";

    private ServiceController<DialerService> service;
    private ImPeer peer;

    @After
    public void close() {
        if (peer != null) {
            peer.close();
        }
        ImStandIn.stop(service);
    }

    @Test
    public void aNamedGroupIsStoredAsTheCreatorsOwn() throws Exception {
        Store store = ImStandIn.store(ME, "pw-me", MEMBER, "pw-member");
        service = ImStandIn.signIn(ME, "pw-me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatCreationActivity.class)
                .putExtra("KEY_SELECTED_MEMBERS", new String[]{MEMBER});
        GroupChatCreationActivity screen = Robolectric.buildActivity(GroupChatCreationActivity.class, intent).setup().get();

        screen.findViewById(R.id.btnCreateGroup).performClick();
        assertEquals(screen.getString(app.res.StringRes.please_enetr_group_name), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etGroupName)).setText("Walkers");
        screen.findViewById(R.id.btnCreateGroup).performClick();

        Store.Group made = ImStandIn.waitFor(() -> {
            synchronized (store) {
                return store.groups.values().stream().filter(g -> "Walkers".equals(g.name)).findFirst().orElse(null);
            }
        });
        Group group = ImStandIn.waitFor(() -> GroupRepo.get().getGroupById(String.valueOf(made.id)));
        assertEquals("Walkers", group.groupName);
        assertEquals(ME, group.creatorNumber);
        assertTrue(group.isCreator);
        assertFalse(ME.equals(group.groupImage));
        assertEquals(made.type, group.groupType);
        assertTrue(group.number.contains(MEMBER));
        // The server's admins are kept (group details split them and threw on none); the row is
        // first stored without them, then written as the server has it.
        ImStandIn.waitFor(() -> ME.equals(GroupRepo.get().getGroupById(String.valueOf(made.id)).groupAdmins));

        // Its details show it and rename it at the server.
        ShadowEnvironment.addExternalDir("sdcard");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, new Intent()
                .putExtra("GROUP_ID", String.valueOf(made.id))).setup().get();
        ImStandIn.waitFor(() -> ((TextView) details.findViewById(R.id.tvGroupMemberCount)).getText().toString().startsWith("2"));
        details.findViewById(R.id.ivEditGroupName).performClick();
        ((EditText) details.findViewById(R.id.etGroupName)).setText("Ramblers");
        details.findViewById(R.id.ivConfirmGroupName).performClick();
        ImStandIn.waitFor(() -> {
            synchronized (store) {
                return "Ramblers".equals(made.name);
            }
        });
    }

    /** Make admin and Dismiss as admin on a member's row change the group's admins at the server, the member stays. */
    @Test
    public void makeAndDismissAdminKeepTheMember() throws Exception {
        String me = "8801750000011", other = "8801750000012";
        Store store = ImStandIn.store(me, "pw-me", other, "pw-other");
        service = ImStandIn.signIn(me, "pw-me");
        peer = new ImPeer(other).signIn(ImStandIn.URL, "pw-other");
        GroupChatCreationActivity screen = Robolectric.buildActivity(GroupChatCreationActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), GroupChatCreationActivity.class)
                .putExtra("KEY_SELECTED_MEMBERS", new String[]{other})).setup().get();
        ((EditText) screen.findViewById(R.id.etGroupName)).setText("Hikers");
        screen.findViewById(R.id.btnCreateGroup).performClick();
        Store.Group made = ImStandIn.waitFor(() -> {
            synchronized (store) {
                return store.groups.values().stream().filter(g -> g.members.contains(me) && "Hikers".equals(g.name)).findFirst().orElse(null);
            }
        });
        ImStandIn.waitFor(() -> { // the row is stored after the server's answer: none yet is not yet
            Group row = GroupRepo.get().getGroupById(String.valueOf(made.id));
            return row != null && me.equals(row.groupAdmins);
        });
        ShadowEnvironment.addExternalDir("sdcard");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, new Intent()
                .putExtra("GROUP_ID", String.valueOf(made.id))).setup().get();
        RecyclerView list = details.findViewById(R.id.rvGroupMember);

        for (String change : new String[]{"groupAddAdmin", "groupRemoveAdmin"}) {
            row(list, other).performClick();
            ShadowDialog.getLatestDialog().findViewById(change.equals("groupAddAdmin") ? R.id.makeGroupAdmin : R.id.dismissGroupAdmin).performClick();
            peer.next(f -> f.optInt("type") == 9 && change.equals(f.optString("sub")));
            boolean admin = change.equals("groupAddAdmin");
            for (int i = 0; i < 300 && (((ViewGroup) row(list, other)).getChildAt(2).getVisibility() != View.GONE
                    || (row(list, other).findViewById(R.id.tvAdmin).getVisibility() == View.VISIBLE) != admin); i++) {
                ImStandIn.idle(); // the row's "updating" ends as the group is fetched again
            }
            assertEquals(View.GONE, ((ViewGroup) row(list, other)).getChildAt(2).getVisibility());
            assertEquals(admin ? View.VISIBLE : View.GONE, row(list, other).findViewById(R.id.tvAdmin).getVisibility());
            synchronized (store) {
                assertEquals(admin, made.admins.contains(other));
                assertTrue(made.members.contains(other));
            }
        }
    }

    private static View row(RecyclerView list, String number) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            GroupMemberListAdapter.GroupMemberViewHolder holder = (GroupMemberListAdapter.GroupMemberViewHolder) list.findViewHolderForAdapterPosition(i);
            if (holder != null && number.equals(holder.getBinding().getMember().getPhoneNumber())) {
                return holder.itemView;
            }
        }
        throw new AssertionError(number + " has no row");
    }

    @Test
    public void aClosedGroupsInCommonListLeavesTheDialerHook() throws Exception {
        ActivityController<GroupInCommonActivity> screen = Robolectric.buildActivity(GroupInCommonActivity.class, new Intent()
                .putExtra(ChatConstants.GROUP_IN_COMMON_KEY_NUMBER, MEMBER)).setup();
        Object adapter = screen.get().adapter;
        screen.pause().stop().destroy();
        Field listeners = DialerEventHook.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(DialerEventHook.getInstance())).contains(adapter));
    }
}
