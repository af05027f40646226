/*
 * Shows the list of broadcast chats and lets the user start a new broadcast list by picking app
 * contacts. The create button opens the contact picker with a ContactPickedListener of kind 0.
 * When contacts come back, that listener calls onContactsPicked, which collects each picked item's
 * processed number and hands the list to ChatStarter to create the broadcast group chat.
 */
package com.solnetro.base.im.broadCastChat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.chatCreation.ChatStarter;
import com.solnetro.base.im.chatList.ChatListFragment;
import com.solnetro.base.im.util.ImViewSetup;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.types.ContactType;

import app.common.constants.FeatureFlags;
import app.res.StringRes;

import java.util.ArrayList;
import java.util.List;

public class BroadCastChatListActivity extends BaseDialerActivity {

    public static void onContactsPicked(BroadCastChatListActivity activity, ArrayList users, ArrayList contacts) {
        activity.createBroadcastGroupChat(users, contacts);
    }

    private void createBroadcastGroupChat(List users, List contacts) {
        // the picker hands back its contact items; the broadcast list is made of their numbers
        List<String> numbers = new ArrayList<>();
        // Every element must be a ContactListItem or the cast throws; an empty selection still
        // passes an empty number list on to ChatStarter.
        for (Object user : users) {
            numbers.add(((ContactListItem) user).processedNumber);
        }
        ChatStarter.createBroadcastGroupChat(this, numbers);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BroadCastChatListActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_broadcast_list);
        setInsets(findViewById(R.id.content), false, true, true, true);

        ImViewSetup.setUpToolbar(this, getString(StringRes.broadcast_title), true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The fragment is added only when there is no saved state, so the copy restored after
        // recreation is not duplicated; the commit runs either way.
        if (bundle == null) transaction.add(R.id.containerOne, ChatListFragment.getInstance(3), "broadcast_list_frag");
        transaction.commit();

        findViewById(R.id.create_broadcast_list).setOnClickListener(v -> {
            // The picker is limited to app contacts and given FeatureFlags.groupMemberLimit as its
            // limit, and this screen finishes right after launching it.
            ContactPickerActivity.startPicker(this, ContactType.APP, null, FeatureFlags.groupMemberLimit, false, false,
                    new ContactPickedListener(this, 0));
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        // Every menu item is reported as handled, but only the home button closes the screen.
        return true;
    }
}
