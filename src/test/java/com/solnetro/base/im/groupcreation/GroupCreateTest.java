package com.solnetro.base.im.groupcreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.im.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** A group named on the app's creation screen is made by the IM stand-in and stored with the creator's fields and the server's admins; its details rename it at the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    private static final String ME = "8801750000001";
    private static final String MEMBER = "8801750000002";

    private ServiceController<DialerService> service;

    @After
    public void close() {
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
        // The server's admins are kept (group details split them and threw on none).
        assertEquals(ME, ImStandIn.waitFor(() -> GroupRepo.get().getGroupById(String.valueOf(made.id)).groupAdmins));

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
}
