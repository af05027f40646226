/*
 * Shows the user's blocked contacts in a ContactListFragment created with ContactType.BLOCKED and
 * placed into the blockedContactHolder container during onCreate. The add method, usable as a view
 * click handler, opens the contact picker limited to contacts that are not blocked. A
 * CallbackDispatcher carrying this activity is passed along to receive the result. PickedContacts
 * holds a contact list and lets callers reload the fragment's data through refresh.
 */
package com.elvalio.itelmobiledialer.ui2.block;

import java.util.ArrayList;
import java.util.List;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher;
import com.elvalio.itelmobiledialer.util.ChatUtils;

import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

import app.databinding.FabFrameBinding;

public class BlockedContactActivity extends BaseDialerActivity {

    public static final int DEFAULT_INDEX = 0;
    public ContactListFragment contactListFragment;
    /** The contacts picked with the add button; refresh() reloads the blocked list. */
    public final PickedContacts contactListAdapter = new PickedContacts();

    /**
     * As an inner class, it reads the activity's contactListFragment at call time. refresh does
     * nothing until onCreate has created the fragment.
     */
    public final class PickedContacts {
        public List<ContactListItem> contacts = new ArrayList<>();

        public void refresh() {
            if (contactListFragment != null) {
                contactListFragment.loadData();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FabFrameBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activity_blocked_contact);

        ChatUtils.setupToolbar(this, getString(StringRes.blockedContacts), true);

        setInsets(binding.getRoot(), false, true, true, true);
        setInsets(binding.container, false, true, false, true);

        contactListFragment = ContactListFragment.newInstance(ContactType.BLOCKED);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace, rather than add, swaps out any fragment already in the holder for this new
        // instance.
        transaction.replace(ViewIds.blockedContactHolder, contactListFragment, "ContactPickerListFragment");
        transaction.commit();
    }

    public void add(View view) {
        ContactPickerActivity.startPicker(this, ContactType.NOT_BLOCKED, null, 100, false, false, new CallbackDispatcher(this, 24));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The base handling runs first, but true is always returned, so every item counts as
        // handled.
        super.onOptionsItemSelected(item);
        return true;
    }
}
